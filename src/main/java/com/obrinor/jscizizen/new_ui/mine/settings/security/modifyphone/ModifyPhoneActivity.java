/*
 * First step of changing the bound phone number. It shows the stored current number, lets the user
 * request an SMS code for it, and takes a code. Here the code is checked only for length; it is
 * then passed with the old number to ModifyPhoneSecondActivity, which sends both along with the
 * new number. A text watcher tints the next button at six characters, and a flag blocks repeated
 * taps on next.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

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
 * 修改手机号1
 */

public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    private TextView phoneText;
    private EditText codeInput;
    /**
     * These two buttons are package-visible so SendCodeCallback can call start() on the code
     * button and the text watcher can restyle the next button.
     */
    GetMessageButton getCodeButton;
    TextView nextButton;

    private String phone;
    private String savedPhone;
    /**
     * 防止连点，引发跳转含混
     */
    private boolean canSubmit = true;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("修改手机号");
        toolbarUnderline.setVisibility(View.VISIBLE);
        initViews();
        canSubmit = true;
    }

    private void initViews() {
        phoneText = (TextView) findViewById(R.id.edt_mobile_phone_number);
        codeInput = (EditText) findViewById(R.id.et_code);
        getCodeButton = (GetMessageButton) findViewById(R.id.tv_get_code);
        nextButton = (TextView) findViewById(R.id.tv_goto_next);

        phone = UserPrefs.getInstance(this).getMobile();
        // The field is locked only when a stored number exists. Requests always use the stored
        // value in phone, never the field's text.
        if (!TextUtils.isEmpty(phone)) {
            phoneText.setText(phone);
            phoneText.setEnabled(false);
        }


        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        codeInput.addTextChangedListener(new ModifyPhoneTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestVerifyCode();
                break;

            case R.id.tv_goto_next:
                // The flag is cleared before submitting and set back only when validation fails.
                // On success the activity finishes, so the flag is never re-armed.
                if (canSubmit) {
                    canSubmit = false;
                    submitCode();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 网络请求验证码
     */
    private void requestVerifyCode() {
        // 验证手机
        if (!TextUtils.isEmpty(phone)) {
            SMSRequest smsRequest = new SMSRequest();
            smsRequest.setSmsType("0005");
            smsRequest.setMobile(phone);
            JustGoHttp.http(IApiService.class)
                    .sendMessageCode(true, this, smsRequest, new SendCodeCallback(this));
        } else {
            showMessage("没有有效的手机号");
        }
    }

    /**
     * 验证短信验证码，去下一页
     */
    private void submitCode() {
        String verifyCode = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码", 0);
            canSubmit = true;
            return;
        }
        // Only the length of the trimmed code is checked. For example, "12345" is rejected here,
        // while any six characters go on to the next page.
        if (verifyCode.length() != 6) {
            showToast("验证码错误", 0);
            canSubmit = true;
            return;
        }


        Intent intent = new Intent(ModifyPhoneActivity.this,
                ModifyPhoneSecondActivity.class);
        intent.putExtra("oldPhone", phone);
        intent.putExtra("vertifyCode", verifyCode);
        startActivity(intent);

        // Because this activity finishes, pressing back on the second page does not return here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_modify_phone;
    }
}
