/*
 * Password login screen. It checks the phone and protected password fields, has PwdEncryptor
 * encrypt the password, and posts BindUserLogin with the value it hands back through onResult. A
 * success code copies the account fields into extras and finishes with result code 2; back
 * finishes with code 5 and the current extras. The login button is greyed and disabled while a
 * login is in progress, and onResponse and onErrorResponse restore it.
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

import cn.zalreria.iprotect.plugin.CEditText;

import com.velrorio.pay.R;
import com.velrorio.pay.app.callback.ResultCallback;
import com.velrorio.pay.model.ModelDoLogin;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.encrypt.pwdControls.EncryptUtil;
import com.velrorio.pay.utils.encrypt.pwdControls.PwdEncryptor;

import pay.sdk.core.net.ApiError;
import sdk.core.base.request.ApiResult;
import sdk.common.core.util.ToastUtils;

import org.json.JSONObject;

/**
 * 用户登录界面
 */
public class SDK_LoginActivity extends CommonBaseActivity implements ResultCallback {
    /** 手机号码输入框 */
    private EditText userNameEdit;
    /** 登录密码输入框 */
    private CEditText passwordEdit;
    /** 登录按钮 */
    private Button loginButton;
    /** 切换登录按钮 */
    private TextView titleRightView;
    /** 忘记密码 */
    private TextView forgetView;
    /** 用户名 */
    private String userId;
    /**
     * Kept as a field because onResponse parses the reply into the same model whose request was
     * sent; each login attempt replaces it.
     */
    private ModelDoLogin loginModel;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_login);
        userNameEdit = (EditText) this.findView(R.id.et_userName);
        passwordEdit = (CEditText) this.findView(R.id.et_passWord);
        loginButton = (Button) this.findView(R.id.btn_login);
        titleRightView = (TextView) findView(R.id.title_right);
        forgetView = (TextView) findView(R.id.tv_forget);
    }

    @Override
    protected void loadData() {

        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        titleRightView.setOnClickListener(new CancelLoginClickListener(this));
        forgetView.setOnClickListener(new ForgetPwdClickListener(this));
    }

    @Override
    protected void initViews() {
        setTitleText("登录");
        // INVISIBLE hides the back arrow but keeps its space in the title bar.
        findView(R.id.action_bar_back).setVisibility(View.INVISIBLE);
        titleRightView.setText("验证码登录");
        titleRightView.setVisibility(View.VISIBLE);
        //加密设置
        EncryptUtil encryptUtil = new EncryptUtil();
        encryptUtil.setupPasswordInput(passwordEdit, "CC-iProtect  Plugin", false, 16);
    }

    /**
     * 用户登录 逻辑
     */
    final void initWindow() {
        userId = userNameEdit.getText().toString();
        // Only the length is checked: a 10-character entry is rejected, and any 11 characters
        // pass, digits or not.
        if (userId.length() != 11) {
            ToastUtils.show(context, "请输入11位手机号码");
            return;
        }

        // -1 表示密码输入为空
        if (passwordEdit.getState() == -1) {

            passwordEdit.clearText();
            ToastUtils.show(context, "登录密码不能为空");
            return;
        }

        // Disabling here blocks a second tap while encryption and the request run; this class
        // re-enables the button in onResponse and onErrorResponse.
        loginButton.setEnabled(false);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
        //启动加密查询commMapPwd，回调onResult()
        PwdEncryptor encryptor = new PwdEncryptor(this, context, tag, loginButton);
        encryptor.fetchPubKeyFor(passwordEdit);
    }

    /**
     * The key argument is not used; only the encrypted password string goes into the request.
     */
    @Override
    public void onResult(String commMapPwd, String key) {
        // 请求数据
        requestLogin(commMapPwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested and requestCode is ignored, so any screen returning 9 shows
        // this toast.
        if (resultCode == 9) {
            ToastUtils.show(context, "登录密码设置成功，请重新登录");
        }
    }

    @Override
    protected void onDestroy() {
        // 释放加密插件资源
        passwordEdit.release();
        super.onDestroy();
    }

    private void requestLogin(String logPwd) {
        loginModel = new ModelDoLogin();
        ((ModelDoLogin.Request) loginModel.request).userId = userId;
        ((ModelDoLogin.Request) loginModel.request).logPwd = logPwd;
        ((ModelDoLogin.Request) loginModel.request).logTyp = "MBL";
        ((ModelDoLogin.Request) loginModel.request).merchantId = extras.getString("merchantId");
        ((ModelDoLogin.Request) loginModel.request).mercUserNo = extras.getString("mercUserNo");
        ((ModelDoLogin.Request) loginModel.request).gestureFlg = "1";
        // userId is the text captured in initWindow; merchantId and mercUserNo come from extras as
        // passed in, and getString gives null for a missing key. gestureFlg is "1" here and "2" on
        // the SMS screen.
        postRequest("BindUserLogin", ((ModelDoLogin.Request) loginModel.request).toMap());
    }

    @Override
    public void onResponse(String methodName, JSONObject jsonObject, String key) {
        // The outcome is read from the static ApiResult.current rather than from jsonObject, and
        // methodName is not checked.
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

            // The launching intent is reused, so putExtras merges the account fields into the
            // extras it already carries.
            Intent mIntent = getIntent();
            mIntent.putExtras(extras);

            // Code 2 marks success; SDK_MsgLoginActivity forwards this code and intent to its own
            // caller.
            setResult(2, mIntent);
            finish();
        } else {
            ToastUtils.show(context, ApiResult.current.getMessage());
        }
        // Runs on both branches, so after a rejected login the user can try again at once; on
        // success it still runs, since finish only requests closing.
        loadingDialog.dismiss();
        loginButton.setEnabled(true);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public void onErrorResponse(String methodName, ApiError apiError, String key) {
        loadingDialog.dismiss();
        loginButton.setEnabled(true);
        loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SDK_MsgLoginActivity adopts the extras sent back with code 5.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = getIntent();
            mIntent.putExtras(extras);
            setResult(5, mIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
