/*
 * Handles the server reply to a modify-pattern request sent by
 * ShoushiPasswordActivity.submitPattern. On success it stores the returned pattern and the switch
 * value passed in, then closes with RESULT_OK (-1). On either kind of failure it shows the message
 * and closes with RESULT_CANCELED (0).
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.storage.UserPrefs;

class ModifyPatternCallback extends ErrorCodeActionRequestCallback<PatternInfoResult> {
	final ShoushiPasswordActivity activity;
	final String gestureSwitch;

	ModifyPatternCallback(ShoushiPasswordActivity activity, String gestureSwitch) {
		this.activity = activity;
		this.gestureSwitch = gestureSwitch;
	}

	@Override
	public void onSuccess(PatternInfoResult result) {
		LogUtils.log("success", "" + result);
		UserPrefs.getInstance(activity.hostActivity).setPattern(result.getPattern());
		// gestureSwitch comes from PatternInputHandler as "1" or "0" and is parsed here, so it
		// must be a decimal integer string.
		UserPrefs.getInstance(activity.hostActivity).setGestureSwitch(Integer.parseInt(gestureSwitch));
		activity.setResult(-1);
		activity.finish();
	}

	@Override
	public void onFailure(String message, Exception e) {
		activity.showToast(message);
		activity.setResult(0);
		activity.finish();
	}

	@Override
	public void onServerReturnError(int code, String message) {
		activity.showToast(message);
		activity.setResult(0);
		activity.finish();
	}
}
