/*
 * Handed to the listener before the system dialog. onProceed asks the system using the helper's
 * stored code and permissions. onCancel reports onResult with null grantResults. It reads the
 * helper's fields at call time, not at creation.
 */
package app.permission;

import android.app.Activity;
import android.util.Log;

class RationaleAction implements PermissionHelper.RationaleListener {
    final Activity activity;
    final PermissionHelper helper;

    RationaleAction(PermissionHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Log.i("PermissionUtils", "cancel: 用户不同意去授权");
        //未授权
        helper.listener.onResult(helper.permissions,null);
    }

    @Override
    public void onProceed() {
        Log.i("PermissionUtils", "proceed:用户同意去授权");
        helper.requestPermissions(activity, helper.requestCode, helper.permissions);
    }
}
