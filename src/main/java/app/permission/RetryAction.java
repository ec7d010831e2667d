/*
 * Offered after a permanent denial. onProceed opens the app details settings with the request code
 * captured at creation; onCancel does nothing.
 */
package app.permission;

import android.app.Activity;

class RetryAction implements PermissionHelper.RationaleListener {
    final int requestCode;
    final Activity activity;
    final PermissionHelper helper;

    RetryAction(PermissionHelper helper, Activity activity, int requestCode) {
        this.helper = helper;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProceed() {
        helper.openAppSettings(activity, requestCode);
    }
}
