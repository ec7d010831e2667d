/*
 * Second registration step. The user sets and confirms a password, and the register request is
 * built from that password plus the mobile number and code handed over in the intent. Pressing
 * register runs local checks in a fixed order. Only if all of them pass does it send the request
 * to RegisterCallback, which stores the result and closes the screen. Two watchers warn when
 * either box reaches 20 characters.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.register.RegisterRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.view.PasswordEditText;

import app.common.InputValidator;

public class RegisterSetPwdActivity extends BaseActivity implements View.OnClickListener {

    PasswordEditText passwordInput;
    PasswordEditText confirmInput;
    private TextView         registerButton;
    private TextView         serviceLicenseView;

    /**
     * Read from the extras mobile and vertifyCode set by RegisterActivity; each is null if its
     * extra is absent.
     */
    private String mobileNumber;
    private String verifyCode;

    /**
     * The checks run in order: empty password, InputValidator.isValidPassword, empty confirm, then
     * equality. The first failure shows its toast and stops, so no request is sent. For example, a
     * valid password with an empty confirm box stops at the third check.
     */
    private void checkAndRegister() {
        String password = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!InputValidator.isValidPassword(password)) {
            showToast("密码长度为8~20位字母数字组合");
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            showToast("请确认密码");
            return;
        }
        // Compared as exact strings, so a difference in case or spacing counts as a mismatch.
        if (!password.equals(confirm)) {
            showToast("两次密码不一致");
            return;
        }
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setMobileNo(mobileNumber);
        registerRequest.setCheckCode(verifyCode);
        registerRequest.setPassword(password);
        // The same request object goes to RegisterCallback so it can save the mobile number as the
        // last account once the server accepts.
        JustGoHttp.http(IApiService.class).register(true, this, registerRequest, new RegisterCallback(this, registerRequest));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobile");
        verifyCode = intent.getStringExtra("vertifyCode");
    }

    private void bindClickListeners() {
        serviceLicenseView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Each box gets its own watcher, so the 20-character warning fires for whichever box
        // reaches that length.
        passwordInput.addTextWatcher(new PwdSetLengthWatcher(this));
        confirmInput.addTextWatcher(new PwdConfirmLengthWatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_do_register:
                checkAndRegister();
                break;
            case R.id.register_jst_service_license:
                Intent licenseIntent = new Intent(getContext(), JustGoWebViewActivity.class);
                licenseIntent.putExtra("title", "江苏一卡通用户服务协议");
                licenseIntent.putExtra("url", "file:///android_asset/app_protocol.html");
                startActivity(licenseIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("登录密码设置");
        passwordInput = (PasswordEditText) findViewById(R.id.register_pwd_set);
        confirmInput = (PasswordEditText) findViewById(R.id.register_pwd_confirm);
        registerButton = (TextView) findViewById(R.id.register_do_register);
        serviceLicenseView = (TextView) findViewById(R.id.register_jst_service_license);
        registerButton.setClickable(false);
        bindClickListeners();
        // Extras are read last in initContent, but before any click can run checkAndRegister, so
        // mobileNumber and verifyCode are set by the time they are used.
        readIntentExtras();
    }

}
