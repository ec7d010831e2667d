/*
 * Closes the payment keyboard activity with result code 110 when the attached view is clicked,
 * setting the result before finishing.
 */
package cn.zalreria.iprotect.plugin;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final PayKbdActivity activity;

    ConfirmClickListener(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onClick(View v) {
		activity.setResult(110);
        activity.finish();
	}
}
