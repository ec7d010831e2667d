/*
 * First registration step. The user enters a mobile number and an SMS code, can request the code,
 * and must tick the agreement before moving on. Watchers keep mobileNumber in step with the mobile
 * box and switch the next button's look and clickability, and a separate listener flips
 * agreementChecked. Pressing next checks the agreement, then validates the number and code
 * locally. If both pass, it starts the password screen with them as extras. The code is not
 * checked with the server on this screen.
 */
package com.obrinor.jscizizen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.sms.SMSRequest;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;
import com.obrinor.justgo.lib.widget.GetMessageButton;

import app.common.InputValidator;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    EditText       msgCodeInput;
    EditText       mobileInput;
    GetMessageButton sendMsgButton;
    TextView       nextButton;
    private TextView       serviceLicenseView;
    private TextView       privacyView;
    private TextView       agreementView;
    ImageView      agreementCheckIcon;
    private LinearLayout   protocolLayout;

    /**
     * Filled by RegisterMobileWatcher from the box text. The send-code and next actions both read
     * this field, not the box.
     */
    String  mobileNumber     = "";
    /**
     * Flipped by RegisterAgreementToggleListener; while it is false, next is refused with a toast.
     */
    boolean agreementChecked = false;

    /**
     * Guards against a double submit. It is cleared when next starts a submit and set back to true
     * on every validation failure, so only a failed check lets a later tap submit again.
     */
    private boolean canSubmit = true;

    //将焦点转移到验证码输入框
    private void focusMsgCodeInput() {
        // The box is made focusable, including in touch mode, before requestFocus, because
        // requestFocus does nothing on a view that cannot take focus.
        msgCodeInput.setFocusable(true);
        msgCodeInput.setFocusableInTouchMode(true);
        msgCodeInput.requestFocus();
    }

    /**
     * Three helper listener classes handle the agreement row and the two document links. The send,
     * next and licence views route to this activity's onClick, and watchers are attached to both
     * input boxes.
     */
    private void bindClickListeners() {
        protocolLayout.setOnClickListener(new RegisterAgreementToggleListener(this));
        privacyView.setOnClickListener(new RegisterPrivacyClickListener(this));
        agreementView.setOnClickListener(new RegisterServiceClickListener(this));
        sendMsgButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        serviceLicenseView.setOnClickListener(this);
        msgCodeInput.addTextChangedListener(new RegisterMsgCodeWatcher(this));
        mobileInput.addTextChangedListener(new RegisterMobileWatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_step_1;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar.setTitleText("注册");
        msgCodeInput = (EditText) findViewById(R.id.register_msg_code);
        mobileInput = (EditText) findViewById(R.id.register_mobile_number);
        sendMsgButton = (GetMessageButton) findViewById(R.id.register_send_msg);
        nextButton = (TextView) findViewById(R.id.register_do_next);
        serviceLicenseView = (TextView) findViewById(R.id.register_jst_service_license);
        privacyView = (TextView) findViewById(R.id.private_tv);
        agreementView = (TextView) findViewById(R.id.agreement_tv);
        agreementCheckIcon = (ImageView) findViewById(R.id.choose_iv);
        protocolLayout = (LinearLayout) findViewById(R.id.protocol_ll);
        nextButton.setClickable(false);
        bindClickListeners();
        // Reset on every content setup so the fresh screen allows one submit.
        canSubmit = true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_msg:
                focusMsgCodeInput();
                // Focus moves to the code box before the number is validated, so it moves even
                // when the number is rejected.
                sendMessageCode(mobileNumber);
                break;
            case R.id.register_do_next:
                // The agreement is checked before canSubmit is touched, so a refusal here never
                // blocks later taps.
                if (!agreementChecked) {
                    showToast("请先阅读并同意《隐私政策》及《服务协议》");
                    return;
                }
                // Example: a tap with a 5-character code sets canSubmit to false, fails
                // validation, and sets it back to true. A tap with valid input leaves it false
                // because the screen moves on.
                if (canSubmit) {
                    canSubmit = false;
                    submitRegistration(mobileNumber, msgCodeInput.getText().toString().trim());
                }
                break;
            case R.id.register_jst_service_license:
                // Shows the service licence from a local asset page, unlike the agreement links,
                // which show text stored in UserPrefs.
                Intent licenseIntent = new Intent(getContext(), JustGoWebViewActivity.class);
                licenseIntent.putExtra("title", "江苏一卡通用户服务协议");
                licenseIntent.putExtra("url", "file:///android_asset/app_protocol.html");
                startActivity(licenseIntent);
                break;
            default:
                break;
        }
    }


    private void sendMessageCode(String mobile) {
        // Empty is tested before format so the user gets the more specific prompt. On either
        // failure no request is sent and sendMsgButton is not started.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (!InputValidator.isValidMobile(mobile)) {
            showToast("请输入正确手机号");
            return;
        }
        SMSRequest smsRequest = new SMSRequest();
        smsRequest.setMobile(mobile);
        smsRequest.setSmsType("0001");
        // The reply goes to SendMessageCodeCallback, which starts sendMsgButton only after the
        // server reports success.
        JustGoHttp.http(IApiService.class).sendMessageCode(true, baseView, smsRequest, new SendMessageCodeCallback(this));
    }


    /**
     * Runs only local checks in order: a non-empty, valid mobile number, then a code of exactly 6
     * characters after trimming. Each failure makes canSubmit true again before showing its toast.
     */
    private void submitRegistration(String mobileNumber, String messageCode) {
        if (TextUtils.isEmpty(mobileNumber)) {
            canSubmit = true;
            showToast("请输入手机号");
            return;
        }
        if (!InputValidator.isValidMobile(mobileNumber)) {
            canSubmit = true;
            showToast("请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(messageCode)) {
            canSubmit = true;
            showToast("请输入验证码");
            return;
        }
        // A 5-character code such as 12345 gets the same prompt as an empty one.
        if (messageCode.length() != 6) {
            canSubmit = true;
            showToast("请输入验证码");
            return;
        }
        Intent setPwdIntent = new Intent(getContext(), RegisterSetPwdActivity.class);
        // The keys mobile and vertifyCode must match the ones RegisterSetPwdActivity reads in
        // readIntentExtras.
        setPwdIntent.putExtra("mobile", mobileNumber);
        setPwdIntent.putExtra("vertifyCode", messageCode);
        startActivity(setPwdIntent);
        hostActivity.finish();
    }
}
