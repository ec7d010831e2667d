/*
 * Opens ResetGestureByPhoneActivity for a result with request code 99, the code
 * ShoushiPasswordActivity.onActivityResult checks to receive the SMS code and switch to setting a
 * new pattern.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import android.content.Intent;
import android.view.View;

class ForgetClickListener implements View.OnClickListener {
	final ShoushiPasswordActivity activity;

	ForgetClickListener(ShoushiPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getContext(), ResetGestureByPhoneActivity.class);
		activity.startActivityForResult(intent, 99);
	}
}
