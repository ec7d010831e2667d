/*
 * Dialog shown after a coupon code exchange. showResult swaps the icon, the title and the button
 * set between success and failure, and setResultActionListener wires the buttons. The success
 * button closes the dialog and then runs the caller's action, while both failure buttons only
 * close it. The window sits near the top at 90% of the screen width.
 */
package com.obrinor.jscizizen.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import lib.base.ActionContext;

public class CouponExchangeResultDialog extends Dialog {

    private ActionContext activity;

    private ImageView iconView;

    private TextView titleView;

    private TextView successButton;

    private LinearLayout failButtons;

    private TextView negativeButton;

    private TextView positiveButton;

    /**
     * Only this constructor runs initView, so only dialogs built through it have the view fields
     * that showResult and setResultActionListener use.
     */
    public CouponExchangeResultDialog(@NonNull ActionContext activity) {
        super(activity.getContext(), R.style.style_common_dialog);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity.getContext()).inflate(
                R.layout.dialog_exchange_coupon_result, null);
        setContentView(view);

        iconView = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
        successButton = view.findViewById(R.id.tv_suc_btn);
        failButtons = view.findViewById(R.id.fail_btns);

        // Dialog.findViewById searches the content view set above, so these lookups must stay
        // after setContentView.
        negativeButton = findViewById(R.id.btn_negative);
        positiveButton = findViewById(R.id.btn_positive);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width is 90% of the screen, cast down to whole pixels: a 1080 px wide screen gives 972.
        wlp.width = (int) (com.obrinor.justgo.lib.view.grid.util.DensityUtils.getScreenWidth(activity.getContext()) * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With TOP gravity, y is the offset from the top edge, at 20% of the screen height: 1920
        // px gives 384.
        wlp.y = (int) (com.obrinor.justgo.lib.view.grid.util.DensityUtils.getScreenHeight(activity.getContext()) * 0.2);
        window.setAttributes(wlp);
    }

    public CouponExchangeResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CouponExchangeResultDialog(@NonNull Context context, boolean cancelable,
                                         @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, true, cancelListener);
    }

    /**
     * Exactly one of successButton and failButtons ends up visible, so calling this again with the
     * other outcome fully switches the layout.
     */
    public void showResult(boolean isSuccess) {
        if (isSuccess) {
            iconView.setImageResource(R.mipmap.icon_recharge_success);
            titleView.setText("兑换成功");

            failButtons.setVisibility(View.GONE);
            successButton.setVisibility(View.VISIBLE);
        } else {
            iconView.setImageResource(R.mipmap.icon_recharge_fail);
            titleView.setText("无效兑换码");

            successButton.setVisibility(View.GONE);
            failButtons.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null actionListener is allowed: SuccessButtonListener checks it and then only dismisses.
     */
    public void setResultActionListener(ResultActionListener actionListener) {
        successButton.setOnClickListener(
                new SuccessButtonListener(this, actionListener));

        negativeButton.setOnClickListener(
                new NegativeButtonListener(this));

        positiveButton.setOnClickListener(
                new PositiveButtonListener(this));
    }

    public interface ResultActionListener {
        void onAction();
    }


}
