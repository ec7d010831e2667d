/*
 * SMS-code login screen on which two requests share onResponse and are told apart by methodName:
 * SendSmsCode, sent by checkNetwork, and BindUserLogin, which initWindow sends through
 * registerMessageCallback. The code-send path disables the get-code button until a reply arrives
 * and starts the countdown on success. The login path sends the typed code as logPwd and, on
 * success, finishes with result 2 and the account extras. Results from the password screen either
 * replace extras (code 5) or are passed straight up (code 2).
 */
package com.velrorio.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.model.ModelDoLogin;
import com.velrorio.pay.model.ModelSendCode;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.CountDownButton;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

/**
 * 短信登录界面
 */
public class SDK_MsgLoginActivity extends CommonBaseActivity {

    /** 手机号码输入框 */
    EditText userNameEdit;
    /** 验证码输入框 */
    private EditText msgCodeEdit;
    /** 登录按钮 */
    private Button loginButton;
    /** 切换登录按钮 */
    private TextView titleRightView;
    /** 获取验证码 */
    private Button getCodeButton;
    /** 验证码 */
    private String msgCode;
    /** 手机号码 */
    String phoneNo;
    /** 发送短信模型 */
    private ModelSendCode sendCodeModel;
    /** 发送短信倒计时 */
    private CountDownButton countDownTimer;
    private ModelDoLogin loginModel;
    /**
     * Read once from extras in initEvents; only the value "1" changes what the back key returns.
     */
    private String isExist;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initEvents() {
        isExist = extras.getString("isExist");
        // Built with 60000 and 1000, the two backgrounds and the two labels around getCodeButton,
        // so initData must have found that view before this runs. It is started only after a
        // successful SendSmsCode reply.
        countDownTimer = new CountDownButton(60000, 1000, getCodeButton, R.drawable.lkl_bg_corner_btn_gray_more,
                R.drawable.lkl_bg_corner_lkl_blue, "s后重发", "发送验证码");
    }

    @Override
    protected void loadData() {
        loginButton.setOnClickListener(new MsgLoginButtonClickListener(this));
        titleRightView.setOnClickListener(new SwitchToLoginClickListener(this));
        getCodeButton.setOnClickListener(new PhoneNumberClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_msg_login);
        userNameEdit = (EditText) this.findView(R.id.et_userName);
        msgCodeEdit = (EditText) this.findView(R.id.et_msgcode);
        loginButton = (Button) this.findView(R.id.btn_login);
        titleRightView = (TextView) findView(R.id.title_right);
        getCodeButton = (Button) findView(R.id.btn_getcode);
    }

    @Override
    protected void initViews() {
        setTitleText("登录");
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
        titleRightView.setText("密码登录");
        titleRightView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 5 and 2 match what SDK_LoginActivity returns on back and on success. With 5 its
        // extras replace this screen's, so later requests read them; with 2 the login intent goes
        // up unchanged and this screen closes too. Other codes are ignored.
        if (resultCode == 5) {
            extras = data.getExtras();
        }else if (resultCode == 2) {
            setResult(2, data);
            finish();
        }
    }

    /** 发送短信验证码 */
    final void checkNetwork() {
        // phoneNo is sent as it stands, so it must be set before this runs; initWindow is the only
        // code here that assigns it. The disabled button blocks repeat sends until a reply or
        // error re-enables it.
        getCodeButton.setEnabled(false);
        sendCodeModel = new ModelSendCode();
        ((ModelSendCode.Request) sendCodeModel.request).mobilelNo = phoneNo;
        ((ModelSendCode.Request) sendCodeModel.request).codeType = "7";
        ((ModelSendCode.Request) sendCodeModel.request).userNo = extras.getString("userNo");
        postRequest("SendSmsCode", ((ModelSendCode.Request) sendCodeModel.request).toMap());
        loadingDialog.show();
    }

    /** 短信登录 */
    final void initWindow() {
        phoneNo = userNameEdit.getText().toString();
        msgCode = msgCodeEdit.getText().toString();

        // Only the length is checked, so a 10-character entry fails and any 11 characters pass;
        // the code only has to be non-empty.
        if (phoneNo.length() != 11) {
            ToastUtils.show(context, "请输入11位手机号码");
            return;
        }

        if (TextUtils.isEmpty(msgCode)) {
            ToastUtils.show(context, "请输入正确的验证码");
            return;
        }
        registerMessageCallback();
    }

    /** 以短信验证码发起登录请求 */
    private void registerMessageCallback() {

        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);

        // The code goes into logPwd exactly as typed, whereas the password screen sends
        // PwdEncryptor output, and gestureFlg is "2" instead of "1".
        loginModel = new ModelDoLogin();
        ((ModelDoLogin.Request) loginModel.request).userId = phoneNo;
        ((ModelDoLogin.Request) loginModel.request).logPwd = msgCode;
        ((ModelDoLogin.Request) loginModel.request).logTyp = "MBL";
        ((ModelDoLogin.Request) loginModel.request).merchantId = extras.getString("merchantId");
        ((ModelDoLogin.Request) loginModel.request).mercUserNo = extras.getString("mercUserNo");
        ((ModelDoLogin.Request) loginModel.request).gestureFlg = "2";

        postRequest("BindUserLogin", ((ModelDoLogin.Request) loginModel.request).toMap());
        loadingDialog.show();
    }

    @Override
    public void onResponse(String methodName, JSONObject jsonObject, String key) {
        // A methodName other than these two does nothing here and leaves the loading dialog shown.
        switch (methodName) {
            case "SendSmsCode":
                loadingDialog.dismiss();

                // Re-enabled before the reply code is checked, so a failed send can be retried
                // right away.
                getCodeButton.setEnabled(true);
                /** 返回应答码 */
                String msg = ApiResult.current.getCode();
                if (android.text.TextUtils.equals("MCA00000", msg)) {
                    // 开始倒计时
                    countDownTimer.start();
                    ToastUtils.showRes(context, R.string.SEND_CODE_SUCCESS);
                }else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                break;
            case "BindUserLogin":
                loadingDialog.dismiss();
                // As on the password screen, the outcome comes from the static ApiResult.current,
                // not from jsonObject.
                if (android.text.TextUtils.equals("MCA00000", ApiResult.current.getCode())) {

                    loginModel.response.parseResponseParams(jsonObject);

                    extras.putString("mobileNo", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getMobileNo());
                    extras.putString("userName", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getUserName());
                    extras.putString("authenFlg", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getAuthenFlg());
                    extras.putString("accLevel", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getAccLevel());
                    extras.putString("payAccBal", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getPayAccBal());
                    extras.putString("idNo", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getIdNo());
                    extras.putString("userNo", ((ModelDoLogin.Response) loginModel.response).ResponseLogin.getUserNo());
                    extras.putBoolean("isLogin", true);
                    
                    // The launching intent is reused, so its extras merge with the account fields;
                    // code 2 is the same success code SDK_LoginActivity returns.
                    Intent mIntent = getIntent();
                    mIntent.putExtras(extras);

                    setResult(2, mIntent);
                    finish();
                } else {
                    ToastUtils.show(context, ApiResult.current.getMessage());
                }
                // Runs after both branches, so a rejected code can be retried.
                loginButton.setEnabled(true);
                loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
                break;
        }
    }

    @Override
    public void onErrorResponse(String methodName, ApiError apiError, String key) {
        // methodName is not checked, so a failure of either request hides the dialog and restores
        // both buttons.
        loadingDialog.dismiss();

        getCodeButton.setEnabled(true);
        loginButton.setEnabled(true);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only isExist "1" sets code 4; otherwise finish returns the default cancelled result,
            // and unlike the password screen no extras go back.
            if (TextUtils.equals("1", isExist)) {
                setResult(4);
            }

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
