/*
 * Handles the reply to a reset request made with an SMS code. On success it stores the returned
 * pattern and closes with RESULT_OK (-1), leaving the gesture switch as it was. On failure it only
 * shows the message and keeps the screen open, so the pattern can be drawn again.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.member.pattern.PatternInfoResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.storage.UserPrefs;

class ResetPatternCallback extends ErrorCodeActionRequestCallback<PatternInfoResult> {
	final ShoushiPasswordActivity activity;

	ResetPatternCallback(ShoushiPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PatternInfoResult result) {
		LogUtils.log("success", "" + result);
		UserPrefs.getInstance(activity.hostActivity).setPattern(result.getPattern());
		activity.setResult(-1);
		activity.finish();
	}

	@Override
	public void onFailure(String message, Exception e) {
		activity.showToast(message);
	}

	@Override
	public void onServerReturnError(int code, String message) {
		activity.showToast(message);
	}
}
