/*
 * Click handler that closes the pattern screen with result code 0 (RESULT_CANCELED), without
 * sending any pattern.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ShoushiPasswordActivity activity;

	CancelClickListener(ShoushiPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(0);
		activity.finish();
	}
}
