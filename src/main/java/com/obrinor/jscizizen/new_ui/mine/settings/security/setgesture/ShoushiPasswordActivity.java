/*
 * Screen for setting, modifying or verifying the gesture pattern, chosen by the "operation" extra.
 * refreshUi lays out the texts for the current mode and installs a fresh lock view whose drawings
 * go to PatternInputHandler. The handler changes mode and fields here and calls submitPattern,
 * which picks a reset, set or modify request; the matching callback stores the result and closes
 * the screen. The forget link goes through ResetGestureByPhoneActivity and returns in
 * onActivityResult with a code that turns later submits into resets.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.member.pattern.modify.ModifyPatternRequest;
import com.obrinor.jscizizen.net.business.member.pattern.reset.ResetPatternRequest;
import com.obrinor.jscizizen.net.business.member.pattern.set.SetPatternRequest;
import com.obrinor.jscizizen.new_ui.mine.settings.security.gesture.PatternInputListener;
import com.obrinor.jscizizen.new_ui.mine.settings.security.gesture.PatternLockView;
import com.obrinor.justgo.lib.base.BaseActivity;
import com.obrinor.weconexbaselibrary.utils.CircleImageView;

import app.common.ImageLoadUtils;
import app.storage.UserPrefs;

public class ShoushiPasswordActivity extends BaseActivity
{

	/**
	 * These values travel in the "operation" extra; refreshUi treats both verify modes alike, and
	 * the handler submits only for MODE_VERIFY.
	 */
	public static final int MODE_SET = 0;
	public static final int MODE_MODIFY = 2;
	public static final int MODE_VERIFY = 4;
	public static final int MODE_VERIFY_RESULT = 10;

	int mode = MODE_SET;
	TextView statusText;
	TextView dontSetText;
	TextView forgetText;
	TextView warningText;

	private RelativeLayout bodyLayout;
	private PatternLockView patternView;
	private ImageView logoView;
	private CircleImageView headView;

	private boolean isSetting = false;
	/**
	 * Holds the first of the two entries in MODE_SET; it is null until then and refreshUi does not
	 * clear it.
	 */
	String firstPattern = null;

	/**
	 * The SMS code returned by ResetGestureByPhoneActivity; once set, every submitPattern call
	 * becomes a reset request.
	 */
	private String checkCode = null;

	private PatternInputListener patternListener = new PatternInputHandler(this);

	@Override
	protected void initContent(Bundle savedInstanceState)
	{
		toolbar.reset();

		Intent intent = getIntent();
		// mode 表示要进行的操作
		mode = intent.getIntExtra("operation", MODE_SET);
		isSetting = intent.getBooleanExtra("isSetting", false);
		
		bodyLayout = (RelativeLayout) findViewById(R.id.body_layout);
		warningText = (TextView) findViewById(R.id.set_shoushi_tv_worning);
		dontSetText = (TextView) findViewById(R.id.tv_dont_set);
		forgetText = (TextView) findViewById(R.id.tv_forget_shoushi);
		statusText = (TextView) findViewById(R.id.current_status_text);
		logoView = (ImageView) findViewById(R.id.logo);
		headView = (CircleImageView) findViewById(R.id.cv_head);
		
		refreshUi();
		bindListeners();
	}
	
	protected void bindListeners() {
		dontSetText.setOnClickListener(new CancelClickListener(this));
		forgetText.setOnClickListener(new ForgetClickListener(this));
	}
		
	protected void refreshUi()
	{
		// MODE_MODIFY and the verify modes show the forget link, and MODE_SET shows the skip link
		// instead. Any other mode value only rebuilds the lock view.
		if (mode == MODE_MODIFY)
		{
			statusText.setText("请输入手势密码");
			toolbar.setTitleText("修改手势密码");
			logoView.setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadImage(hostActivity, UserPrefs.getInstance(hostActivity).getMemberPicUrl(), headView,
				R.mipmap.head_default_icon);
			forgetText.setVisibility(View.VISIBLE);
			dontSetText.setVisibility(View.GONE);
		}
		else if (mode == MODE_SET)
		{
			statusText.setText("请输入手势密码");
			toolbar.setTitleText("设置手势密码");
			logoView.setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadImage(hostActivity, UserPrefs.getInstance(hostActivity).getMemberPicUrl(), headView,
				R.mipmap.head_default_icon);
			
			forgetText.setVisibility(View.GONE);
			dontSetText.setVisibility(View.VISIBLE);
		}
		else if (mode == MODE_VERIFY || mode == MODE_VERIFY_RESULT)
		{
			statusText.setText("请输入手势密码");
			toolbar.setTitleText("验证手势密码");
			logoView.setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			ImageLoadUtils.loadImage(hostActivity, UserPrefs.getInstance(hostActivity).getMemberPicUrl(), headView,
				R.mipmap.head_default_icon);

			forgetText.setVisibility(View.VISIBLE);
			dontSetText.setVisibility(View.GONE);
		}
		// A new lock view replaces the old one on every refresh, so the old drawn state is dropped
		// when the mode changes.
		bodyLayout.removeAllViews();
		patternView = new PatternLockView(getContext(), "", this.patternListener);
		patternView.setParentView(bodyLayout);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (99 == requestCode)
		{
			if (RESULT_OK == resultCode)
			{
				// On success the code is kept and the screen is redrawn for a new pattern, without
				// asking for the old one.
				checkCode = data.getStringExtra("checkCode");
				mode = MODE_SET;
				refreshUi();
			}
			else
			{
				// Any other result, including leaving the reset screen with back, shows a toast
				// and closes this screen cancelled.
				showToast("验证失败");
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		if (mode == MODE_VERIFY_RESULT)
		{
			// A custom result code is given to the caller when back leaves a MODE_VERIFY_RESULT
			// screen; it is set before the default back handling runs.
			setResult(1234);
		}
		super.onBackPressed();
	}

	/**
	 * 提交用户手势密码操作(设置开启或关闭手势密码)
	 * 
	 * @param gestureSwitch 手势密码开关状态
	 * @param pattern 手势密码
	 */
	final void submitPattern(String gestureSwitch, String pattern)
	{
		// A non-empty checkCode wins over mode and gestureSwitch. A modify flow arrives here in
		// MODE_SET because the handler switched modes, so it also sends a set request. From the
		// handler, the other branch is reached only in MODE_VERIFY with "0". That sends a modify
		// request whose old and new patterns both equal the stored one, so its callback saves the
		// switch as 0.
		if (!TextUtils.isEmpty(checkCode))
		{
			resetPattern(pattern);
			return;
		}
		if (mode == MODE_SET)
		{
			SetPatternRequest request = new SetPatternRequest();
			request.setPattern(pattern);
			JustGoHttp.http(IApiService.class).setPatternPwd(true, ShoushiPasswordActivity.this, request,
				new SetPatternCallback(this, gestureSwitch));
		}
		else
		{
			ModifyPatternRequest request = new ModifyPatternRequest();
			request.setPattern(UserPrefs.getInstance(hostActivity).getPattern());
			request.setNewPattern(pattern);
			JustGoHttp.http(IApiService.class).modifyPatternPwd(true, ShoushiPasswordActivity.this, request,
				new ModifyPatternCallback(this, gestureSwitch));
		}
	}

	/**
	 * Sends the new pattern with the SMS code and the stored mobile number, not the number typed
	 * on the reset screen.
	 */
	private void resetPattern(String pattern)
	{
		ResetPatternRequest request = new ResetPatternRequest();
		// 新的手势密码
		request.setNewPattern(pattern);
		// 验证码
		request.setCheckCode(checkCode);
		// 手机号
		request.setMobileNo(UserPrefs.getInstance(hostActivity).getMobile());
		JustGoHttp.http(IApiService.class).resetPatternPwd(true, ShoushiPasswordActivity.this, request,
			new ResetPatternCallback(ShoushiPasswordActivity.this));
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.setting_shoushi_password;
	}
	
}
