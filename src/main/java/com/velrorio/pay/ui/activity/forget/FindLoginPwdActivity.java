/*
 * Runs the first screen of login-password recovery, where the user enters a phone number, asks for
 * an SMS code and then moves on with both. PhoneCheckListener validates the number into phoneNo
 * and calls initWindow, which posts a "SendSmsCode" request and shows the loading dialog.
 * onResponse or onErrorResponse closes the dialog, and only a matching result code starts the
 * resend countdown. NextStepListener stores the phone number and code in the shared extras bundle
 * and opens SetLoginPwdActivity.
 */
package com.velrorio.pay.ui.activity.forget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelSendCode;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.CountDownButton;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

public class FindLoginPwdActivity extends CommonBaseActivity {

    EditText phoneEdit;
    private CountDownButton countDown;
    EditText codeEdit;
    private Button sendCodeButton;
    private Button nextButton;
    private ModelSendCode sendCodeModel;
    String phoneNo;
    String smsCode;
    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // A child result of 9 is passed up with the same code and this screen closes too, so the
        // success dialog in SetLoginPwdActivity ends the whole recovery flow.
        if(j==9)
        {
            setResult(9);
            finish();
        }
    }

    /**
     * Closes the loading dialog shown by initWindow after a failed send.
     */
    @Override
    public void onErrorResponse(String s, ApiError errorResult, String s1) {
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String tag, JSONObject response, String msg) {
        switch(tag)
        {
        case "SendSmsCode":
            loadingDialog.dismiss();
            // Only the "MCA00000" code starts the countdown; any other code shows the server
            // message and does not start the countdown, so the user can send again.
            if (TextUtils.equals("MCA00000", ApiResult.current.getCode())) {
                countDown.start();
                ToastUtils.showTextRes(context, R.string.SEND_CODE_SUCCESS);
            } else {
                ToastUtils.showText(context, ApiResult.current.getMessage());
            }
            return;

        }
    }

    /**
     * Reads phoneNo, so it must run after PhoneCheckListener has set it; extras must already hold
     * the bundle given to this screen for the userNo lookup.
     */
    final void initWindow() {
        sendCodeModel = new ModelSendCode();
        sendCodeModel.request.mobilelNo = phoneNo;
        sendCodeModel.request.codeType = "2";
        sendCodeModel.request.userNo = extras.getString("userNo");

        postRequest("SendSmsCode", sendCodeModel.request.toMap());
        loadingDialog.show();
    }

    @Override
    protected void loadData() {
        sendCodeButton.setOnClickListener(new PhoneCheckListener(this));
        nextButton.setOnClickListener(new NextStepListener(this));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_find_login_pwd);
        phoneEdit = (EditText) findView(R.id.et_phoneNum);
        codeEdit = (EditText) findView(R.id.et_codeNum);
        sendCodeButton = (Button) findView(R.id.btn_sendCode);
        nextButton = (Button) findView(R.id.btn_next);
    }

    @Override
    protected void initEvents() {
        countDown = new CountDownButton(60000, 1000, sendCodeButton, R.drawable.lkl_bg_corner_btn_gray_more,
                R.drawable.lkl_bg_corner_lkl_blue, "s后重发", "发送验证码");
    }

    @Override
    protected void initViews() {
        setTitleText("找回密码");
        bindBackButton();
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
