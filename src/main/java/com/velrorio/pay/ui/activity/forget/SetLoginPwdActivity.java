/*
 * Sets a new login password after the SMS step of recovery. A tap on the sure button runs
 * initWindow, which checks the length and match of the two secure fields, disables the button and
 * asks PwdEncryptor to fetch a public key for both fields, passing this activity as its
 * ResultCallback. onResult passes the data it receives to resetPassword, which posts "ResetLogPwd"
 * with the phone number and code taken from extras. onResponse and onErrorResponse restore the
 * button and close the loading dialog.
 */
package com.velrorio.pay.ui.activity.forget;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import cn.zalreria.iprotect.plugin.CEditText;

import com.velrorio.pay.R;
import com.velrorio.pay.app.callback.ResultCallback;
import com.velrorio.pay.model.ModelResetLoginPwd;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.ui.dialog.RegisterToastDialog;
import com.velrorio.pay.utils.encrypt.pwdControls.EncryptUtil;
import com.velrorio.pay.utils.encrypt.pwdControls.PwdEncryptor;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

public class SetLoginPwdActivity extends CommonBaseActivity implements ResultCallback {
    RegisterToastDialog successDialog;
    private CEditText pwdEdit;
    private CEditText confirmEdit;
    private Button sureButton;
    private ModelResetLoginPwd resetModel;

    final void initWindow() {
        // Lengths 8 through 16 pass; a length of 7 or 17 clears the first field and shows a toast.
        if (pwdEdit.getLength() < 8 || pwdEdit.getLength() > 16) {
            ToastUtils.showText(context,"设置密码长度应大于8位，小于16位");
            pwdEdit.clearText();
        } else {
            // Compares getMeasureValue of the two fields rather than their text; on a mismatch
            // only the confirmation field is cleared.
            if (!TextUtils.equals(pwdEdit.getMeasureValue(), confirmEdit.getMeasureValue())) {
                confirmEdit.clearText();
                ToastUtils.showText(context,"两次输入密码不相同");
            } else {
                // The button stays disabled until onResponse or onErrorResponse runs, so a second
                // tap cannot start another key fetch.
                sureButton.setEnabled(false);
                sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
                PwdEncryptor pwdEncryptor = new PwdEncryptor(this, context, tag, sureButton);
                pwdEncryptor.fetchPubKeyForBoth(pwdEdit, confirmEdit);
            }
        }
    }

    @Override
    protected void loadData() {
        sureButton.setOnClickListener(new SetPwdSubmitListener(this));
    }

    @Override
    protected void onDestroy() {
        // Each secure field is released before the base class runs its own teardown.
        pwdEdit.release();
        confirmEdit.release();
        super.onDestroy();
    }
    @Override
    public void onErrorResponse(String s, ApiError errorResult, String s1) {
        loadingDialog.dismiss();

        sureButton.setEnabled(true);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public void onResponse(String tag, JSONObject response, String msg) {
        switch(tag)
        {
        case "ResetLogPwd":
        // On the matching code, the shared dialog's texts are set for the recovery message and its
        // commit button gets PwdSuccessListener; the sure button is restored on either branch.
        if (TextUtils.equals("MCA00000", ApiResult.current.getCode())) {
            successDialog.titleView.setText("找回密码");
            successDialog.withdrawMoneyView.setText("登录密码找回成功！");
            successDialog.commitButton.setText("重新登录");

            successDialog.show();
            successDialog.commitButton.setOnClickListener(new PwdSuccessListener(this));
        } else {
            ToastUtils.showText(context, ApiResult.current.getMessage());
        }

        loadingDialog.dismiss();
        sureButton.setEnabled(true);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        return;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_set_login_pwd);
        pwdEdit = (CEditText) findView(R.id.et_inputOne);
        confirmEdit = (CEditText) findView(R.id.et_inputTwo);
        sureButton = (Button) findView(R.id.btn_sure);
        new EncryptUtil().setupPasswordInput(pwdEdit, "CC-iProtect  Plugin1", false, 16);
        new EncryptUtil().setupPasswordInput(confirmEdit, "CC-iProtect  Plugin2", false, 16);
    }

    @Override
    protected void initEvents() {
        successDialog = new RegisterToastDialog(this, R.style.toast_dialog);
    }

    private void resetPassword(String newPwd) {
        resetModel = new ModelResetLoginPwd();
        // userId is filled from the mobileNo key set by NextStepListener, and smsCode from the key
        // stored beside it.
        resetModel.request.userId = extras.getString("mobileNo");//mobileNo
        resetModel.request.smsCode = extras.getString("smsCode");
        resetModel.request.newLogPwd = newPwd;
        postRequest("ResetLogPwd", resetModel.request.toMap());
    }

    @Override
    protected void initViews() {
        setTitleText("设置登录密码");
        bindBackButton();
    }

    @Override
    public void onResult(String data, String responseCode) {
        // data is sent unchanged as the new password; responseCode is not checked.
        resetPassword(data);
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
