/*
 * Second step of changing the bound phone number. It reads the old number and the verification
 * code passed from the first page and takes a new number. It validates the new number locally,
 * then sends the old number, the new number and the code in one request whose result
 * ChangeMobileCallback handles.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.member.mobile.ChangeMobileRequest;
import com.obrinor.justgo.lib.base.BaseActivity;

import app.common.InputValidator;

/**
 * 修改手机号2：输入新手机号
 */

public class ModifyPhoneSecondActivity extends BaseActivity implements View.OnClickListener{

    private String oldPhone;
    private String verifyCode;
    private String newPhone;

    EditText newPhoneInput;
    TextView submitButton;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("修改手机号");
        toolbarUnderline.setVisibility(View.VISIBLE);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        oldPhone = intent.getStringExtra("oldPhone");
        // These extra keys must match the ones written by ModifyPhoneActivity, including the
        // spelling "vertifyCode".
        verifyCode = intent.getStringExtra("vertifyCode");
    }

    private void initViews() {
        newPhoneInput = (EditText) findViewById(R.id.et_new_phone);
        submitButton = (TextView) findViewById(R.id.tv_submit_new_phone);

        submitButton.setOnClickListener(this);
        newPhoneInput.addTextChangedListener(phoneWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit_new_phone:
                // The number is read untrimmed, so any surrounding spaces reach the checks exactly
                // as typed.
                newPhone = newPhoneInput.getText().toString();
                submitPhoneChange();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: empty, format, same as the old number, code length. The first
     * check that fails shows its message, and nothing is sent.
     */
    private void submitPhoneChange() {
        // 验证手机是否合规
        if (TextUtils.isEmpty(newPhone)) {
            showMessage("请输入新的手机号");
            return;
        }
        if (!InputValidator.isPhoneNumber(newPhone)) {
            showMessage("请输入正确的新手机号");
            return;
        }
        if (oldPhone.equals(newPhone)) {
            showMessage("修改前后手机号不可以一样喔");
            return;
        }
        // Repeats the first page's six-character check before any request is built.
        if(verifyCode.length()!=6){
            showToast("验证码错误", 0);
            return;
        }
        ChangeMobileRequest changeMobileRequest = new ChangeMobileRequest();
        changeMobileRequest.setCheckCode(verifyCode);
        changeMobileRequest.setNewMobileNo(newPhone);
        changeMobileRequest.setOldMobileNo(oldPhone);
        // On success, the callback stores the new token and number and finishes this activity.
        JustGoHttp.http(IApiService.class)
                .modifyMobile(true, this, changeMobileRequest, new ChangeMobileCallback(this));
    }

    private TextWatcher phoneWatcher = new NewPhoneWatcher(this);

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_modify_phone_second;
    }
}
