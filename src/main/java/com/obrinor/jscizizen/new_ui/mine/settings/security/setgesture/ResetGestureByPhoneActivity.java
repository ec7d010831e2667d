/*
 * Collects a phone number and an SMS verification code so the gesture pattern can be reset. The
 * two text watchers keep the phone field and the next-step button's look current. The send button
 * validates the number and asks the server for a code, and next step hands the typed code back to
 * ShoushiPasswordActivity in the result intent. The code is not checked here; it goes to the
 * server later with the new pattern.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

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

import app.common.InputValidator;
import app.storage.UserPrefs;

/**
 * 重置手势密码,验证账号
 */
public class ResetGestureByPhoneActivity extends BaseActivity implements View.OnClickListener
{
	TextView nextStepView;
	EditText checkCodeEdit;
	EditText phoneEdit;
	// 短信验证码
	GetMessageButton sendCodeButton;
	/**
	 * Mirror of the phone input kept by PhoneWatcher; sendCode reads this instead of the EditText.
	 */
	String phone;

	@Override
	public int getLayoutId()
	{
		return R.layout.new_activity_reset_shoushi_pwd;
	}
	
	@Override
	protected void initContent(Bundle savedInstanceState)
	{
		toolbar.setTitleText("重置手势密码");
		toolbarUnderline.setVisibility(View.VISIBLE);
		
		checkCodeEdit = (EditText) findViewById(R.id.reset_shoushi_et_msg);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		sendCodeButton = (GetMessageButton) findViewById(R.id.reset_shoushi_tv_send_msg);
		nextStepView = (TextView) findViewById(R.id.reset_shoushi_tv_next_step);
		sendCodeButton.setOnClickListener(this);
		nextStepView.setOnClickListener(this);

		checkCodeEdit.addTextChangedListener(new CheckCodeWatcher(ResetGestureByPhoneActivity.this));
		// The watchers are added before the field is prefilled with the stored mobile number, so
		// PhoneWatcher fills phone from it.
		phoneEdit.addTextChangedListener(new PhoneWatcher(ResetGestureByPhoneActivity.this));
		
		// 初始化手机号
		phoneEdit.setText(UserPrefs.getInstance(this).getMobile());
	}
		
	private void sendCode(String phone)
	{
		// An empty or invalid number ends with a toast, and no request is sent.
		if (TextUtils.isEmpty(phone))
		{
			showToast("请输入手机号");
			return;
		}
		if (!(InputValidator.isValidPhone(phone)))
		{
			showToast("请输入正确手机号");
			return;
		}
		SMSRequest request = new SMSRequest();
		request.setMobile(phone);
		request.setSmsType("0004");
		JustGoHttp.http(IApiService.class).sendMessageCode(true, this, request, new SendCodeCallback(this));
	}
	

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (R.id.reset_shoushi_tv_send_msg == id)
		{
			sendCode(phone);
		}
		else if (R.id.reset_shoushi_tv_next_step == id)
		{
			Intent intent = new Intent();
			// These extras carry MODE_SET and the typed code; ShoushiPasswordActivity keeps
			// checkCode and redraws itself for setting a new pattern.
			intent.putExtra("operation", ShoushiPasswordActivity.MODE_SET);
			intent.putExtra("isSetting", true);
			intent.putExtra("checkCode", checkCodeEdit.getText().toString());
			setResult(RESULT_OK, intent);
			hostActivity.finish();
		}
	}
}
