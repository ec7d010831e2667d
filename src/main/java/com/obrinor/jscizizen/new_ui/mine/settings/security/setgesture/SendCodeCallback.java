/*
 * Reply handler for the SMS code request. Failures show the message, and only a success starts the
 * send-code button, so the button is not started when sending fails.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class SendCodeCallback extends ErrorCodeActionRequestCallback<Object> {

	final ResetGestureByPhoneActivity activity;

	SendCodeCallback(ResetGestureByPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String message, Exception e) {
		activity.showMessage(message, 0);
	}

	@Override
	public void onServerReturnError(int code, String message) {
		activity.showMessage(message, 0);
	}

	@Override
	public void onSuccess(Object result) {
		activity.sendCodeButton.start();
	}
}
