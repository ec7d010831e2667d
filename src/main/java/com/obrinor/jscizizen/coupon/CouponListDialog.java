/*
 * Dialog that lists coupons for the user to pick from. setCoupons fills the adapter and records
 * whether any rows exist, and hasCoupons reports that flag. setOnCouponSelectedListener attaches a
 * CouponItemClickListener, which reports the tapped row and closes the dialog, and the close
 * button dismisses through DismissIfShowingListener. Only the ActionContext constructor inflates
 * the layout and places the window near the top at 90% of the screen width.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.adapter.CouponDialogAdapter;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.justgo.lib.view.grid.util.DensityUtils;
import lib.base.ActionContext;

import java.util.List;

/**
 * 描述：使用优惠券弹出框
 */
public class CouponListDialog extends Dialog {

    private ActionContext activity;

    private ListView couponList;

    private TextView closeButton;

    /**
     * Package-private so CouponItemClickListener can read rows from it by position.
     */
    CouponDialogAdapter adapter;

    /**
     * True only if the latest setCoupons call received a non-empty list.
     */
    private boolean hasCoupons;

    private OnCouponSelectedListener listener;


    public CouponListDialog(@NonNull ActionContext activity) {
        super(activity.getContext(), R.style.style_common_dialog);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity.getContext()).inflate(
                R.layout.dialog_coupon_list, null);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Same sizing as the exchange result dialog: a 720 px wide screen gives 648 px width, and
        // the top offset is 20% of the screen height.
        wlp.width = (int) (DensityUtils.getScreenWidth(activity.getContext()) * 0.9);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        wlp.y = (int) (DensityUtils.getScreenHeight(activity.getContext()) * 0.2);
        window.setAttributes(wlp);

        couponList = view.findViewById(R.id.lv_coupons);
        closeButton = view.findViewById(R.id.tv_close);

        adapter = new CouponDialogAdapter(activity);

        couponList.setAdapter(adapter);

        closeButton.setOnClickListener(new DismissIfShowingListener(this));
    }

    public void setCoupons(List<QueryCouponListResult.RowsBean> coupons) {
        // A null or empty list only clears the flag; the adapter keeps whatever rows it already
        // had.
        if (coupons != null && coupons.size() > 0) {
            // Six or more rows fix the list at 300dp so it scrolls rather than grows; shorter
            // lists keep the current height, which nothing here resets. The cast needs the list's
            // parent to be a LinearLayout.
            if (coupons.size() >= 6) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponList
                        .getLayoutParams();
                params.height = DensityUtils.dip2px(activity.getContext(), 300f);
                couponList.setLayoutParams(params);
            }
            // Clearing before addAll replaces the rows instead of appending to them.
            adapter.clear();
            adapter.addAll(coupons);
            adapter.notifyDataSetChanged();
            hasCoupons = true;
        } else {
            hasCoupons = false;
        }
    }

    public CouponListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CouponListDialog(@NonNull Context context, boolean cancelable,
                               @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, true, cancelListener);
    }

    public boolean hasCoupons() {
        return hasCoupons;
    }

    /**
     * Needs couponList from initView, so it only works on dialogs built with an ActionContext; a
     * null listener makes taps do nothing.
     */
    public void setOnCouponSelectedListener(
            OnCouponSelectedListener listener) {
        this.listener = listener;
        couponList.setOnItemClickListener(new CouponItemClickListener(this, listener));
    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(QueryCouponListResult.RowsBean result);
    }
}
