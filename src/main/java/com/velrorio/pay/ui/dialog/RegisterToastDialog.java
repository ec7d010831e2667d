/*
 * Centered dialog that its constructor builds from a layout resource. It exposes the title, the
 * amount text and the commit button as public fields for the caller to fill in and wire. The owner
 * is the activity passed in, and touches outside do not close it.
 */
package com.velrorio.pay.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.velrorio.pay.R;

@SuppressLint("Instantiatable")
public class RegisterToastDialog extends Dialog {
    public TextView titleView;
    public TextView withdrawMoneyView;
    public Button commitButton;

    public RegisterToastDialog(Activity activity, int theme) {
        super(activity, theme);
        this.initView(activity);
    }

    private void initView(Activity activity) {
        this.setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.lkl_activity_register_toast);

        // These lookups work in the constructor only because setContentView has already run.
        commitButton = this.findViewById(R.id.btn_commit_pay);
        titleView = (TextView) this.findViewById(R.id.title_content);

        withdrawMoneyView = this.findViewById(R.id.text_withdraw_money2);

        this.setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }
}
