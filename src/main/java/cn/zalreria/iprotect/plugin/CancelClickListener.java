/*
 * Closes the payment keyboard activity with result code 3 when the attached view is clicked,
 * setting the result before finishing.
 */
package cn.zalreria.iprotect.plugin;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final PayKbdActivity activity;

    CancelClickListener(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public void onClick(View v) {
		activity.setResult(3);
        activity.finish();
	}
}
