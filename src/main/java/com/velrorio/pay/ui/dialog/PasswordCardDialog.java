/*
 * Payment confirmation dialog for a card. Its constructor inflates the layout, stores each field
 * and button in a public field, and sets the owner activity, so callers can fill in and wire the
 * views right after construction, before show. The owner is found by unwrapping the context until
 * an Activity appears. Touches outside do not close it, and once it is created the window keeps
 * the soft keyboard hidden at first.
 */
package com.velrorio.pay.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorio.pay.R;

public class PasswordCardDialog extends Dialog {

    public PasswordCardDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    // the content view: current is pwd_card
    protected View contentView;

    public Button commitButton;
    public ImageView closeView;
    public TextView bankNameView;
    public TextView cardTypeView;
    public TextView lastNumView;
    public TextView inputTimeView;
    public TextView payDescView;
    public TextView phoneView;
    public TextView forgetPwdView;
    public TextView titleView;
    public EditText codeEdit;
    public Button sendCodeButton;
    public RelativeLayout changeLayout;

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        this.setCanceledOnTouchOutside(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.lkl_dialog_pwd_card, null);

        this.setContentView(contentView);

        commitButton = contentView.findViewById(R.id.btn_commit_pay);
        titleView = contentView.findViewById(R.id.tv_title);
        bankNameView = contentView.findViewById(R.id.tv_BankName);
        cardTypeView = contentView.findViewById(R.id.tv_bankCardType);
        lastNumView = contentView.findViewById(R.id.tv_lastNum);
        forgetPwdView = contentView.findViewById(R.id.tv_forgetPwd);
        inputTimeView = contentView.findViewById(R.id.tv_inputTime);
        closeView = contentView.findViewById(R.id.iv_dismiss);
        phoneView = contentView.findViewById(R.id.tv_phoneNum);
        codeEdit = contentView.findViewById(R.id.et_codeNum);
        sendCodeButton = contentView.findViewById(R.id.btn_sendCode);
        changeLayout = contentView.findViewById(R.id.rly_change);
        payDescView = contentView.findViewById(R.id.tv_payDes);

        // Passes null when no Activity is found in the wrapper chain.
        setOwnerActivity(findActivity(context));
    }

    /**
     * Follows ContextWrapper base contexts recursively; for example, a themed wrapper around an
     * activity yields that activity, and an application context yields null.
     */
    private Activity findActivity(Context context) {
        if (context == null)
            return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the dialog appears, and
        // ADJUST_RESIZE shrinks the window to fit above the keyboard when it opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
