/*
 * Handles the reply to a set-pattern request from submitPattern. On success it saves the returned
 * pattern and the parsed switch value, then closes with RESULT_OK (-1). On either failure it shows
 * the message and closes with RESULT_CANCELED (0).
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.storage.UserPrefs;

class SetPatternCallback extends ErrorCodeActionRequestCallback<PatternInfoResult> {
	final ShoushiPasswordActivity activity;
	final String gestureSwitch;

	SetPatternCallback(ShoushiPasswordActivity activity, String gestureSwitch) {
		this.activity = activity;
		this.gestureSwitch = gestureSwitch;
	}

	@Override
	public void onSuccess(PatternInfoResult result) {
		LogUtils.log("success", "" + result);
		// The stored pattern is the one the server returns, not the drawn string, so later
		// comparisons in PatternInputHandler use the server's value.
		UserPrefs.getInstance(activity.hostActivity).setPattern(result.getPattern());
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
