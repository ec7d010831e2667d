/*
 * Starts the forgotten-password flow. It fills the phone field from stored user data and sends an
 * SMS code to the number shown. Once a six-character code is entered, it passes the code and phone
 * on to ModifyLoginPwdActivity in reset mode. CodeLengthTextWatcher enables the next view, and
 * SendCodeCallback starts the code button after the server accepts the send.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.sms.SMSRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.widget.GetMessageButton;

import app.storage.UserPrefs;

/**
 * 重置登录密码
 */
public class ResetLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneView;
    private EditText codeEdit;
    /**
     * Package-visible so SendCodeCallback can call start on it.
     */
    GetMessageButton getCodeButton;
    /**
     * Package-visible so CodeLengthTextWatcher can restyle it and toggle its clickability.
     */
    TextView nextView;
    private String savedPhone;
    private String phoneNumber;

    /**
     * @function 发送验证码
     */
    private void sendCode() {
        // The number is re-read from the field, overwriting the stored value read in initViews. An
        // empty field stops here without sending a request.
        phoneNumber = phoneView.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            toast("没有有效的手机号");
            return;
        }
        SMSRequest reqBody = new SMSRequest();
        reqBody.setSmsType("0003");
        reqBody.setMobile(phoneNumber);
        JustGoHttp.http(IApiService.class).sendMessageCode(true, this, reqBody, new SendCodeCallback(this));
    }

    /**
     * @function 前往修改登录密码页面
     */
    private void gotoModifyPwd() {
        // This is empty only when no mobile was stored and sendCode has not read a number from the
        // field. A number typed but never sent does not count.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请获取验证码", 0);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码", 0);
            return;
        }
        // The code is trimmed first, so " 12345" passes the watcher's six-character check but
        // fails here as a five-character code.
        if (code.length() != 6) {
            showToast("验证码错误", 0);
            return;
        }
        Intent intent = new Intent(thisActivity, ModifyLoginPwdActivity.class);
        intent.putExtra("vertifyCode", code);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
        // Finished so that the password screen replaces this one.
        finish();
    }

    /**
     * @function 初始化view
     */
    private void initViews() {
        phoneView = (TextView) findViewById(R.id.tv_old_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        getCodeButton = (GetMessageButton) findViewById(R.id.tv_get_code);
        nextView = (TextView) findViewById(R.id.tv_goto_next);
        phoneNumber = UserPrefs.getInstance(this).getMobile();
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneView.setText(phoneNumber);
            // A stored number is shown and the field is disabled, so codes go to that number.
            phoneView.setEnabled(false);
        }
        getCodeButton.setOnClickListener(this);
        nextView.setOnClickListener(this);
        codeEdit.addTextChangedListener(new CodeLengthTextWatcher(this));
    }

    /**
     * 初始化内容
     *
     * @param savedInstanceState 屏幕方向改变时保存的数据
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("找回密码");
        toolbarUnderline.setVisibility(View.VISIBLE);
        initViews();
    }

    // 监听点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                //发送验证码
                sendCode();
                break;
            case R.id.tv_goto_next:
                //跳转至修改登录密码页面
                hideSoftInput(thisActivity);
                gotoModifyPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.new_activity_reset_pwd;
    }
}
