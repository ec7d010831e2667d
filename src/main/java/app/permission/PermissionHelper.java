/*
 * Runs the Android runtime-permission flow for one Activity, one request at a time. request checks
 * its arguments, then stores requestCode, listener and permissions in fields that
 * onRequestPermissionsResult, RationaleAction and RetryAction read later. If everything is already
 * granted, or the device is below API 23, onGranted fires at once. Otherwise the listener gets a
 * RationaleAction, or the system dialog is shown directly. The Activity must forward its
 * onRequestPermissionsResult to this helper, which sends the answer to onGranted, onDenied
 * (offering a RetryAction to the settings page) or onResult. A new request on the same helper
 * overwrites the stored state.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.util.Log;

public class PermissionHelper {
    /**
     * These three fields are package-private so RationaleAction and RetryAction can read the
     * current request; they are set only by request.
     */
    int requestCode;
    PermissionListener listener;
    String[] permissions;

    /**
     * 申请权限，需要时先显示理由
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showRationaleOrRequest(Activity activity) {
        // In the rationale branch nothing is asked of the system until the listener calls
        // onProceed; onCancel reports onResult with null grantResults instead.
        if (shouldShowRationale(activity, permissions)) {
            Log.d("PermissionUtils", "need show permission tip");
            listener.showRationale(new RationaleAction(this, activity));
        } else {
            Log.d("PermissionUtils", "don't need show permission tip");
            requestPermissions(activity, requestCode, permissions);
        }
    }

    /**
     * 去App系统设置页
     */
    void openAppSettings(Activity context, int requestCode) {
        //启动应用细节界面
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), null));
        // The result of the settings page comes back to the Activity's onActivityResult with this
        // requestCode, not through onRequestPermissionsResult, so this helper does not re-check
        // permissions afterwards.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 请求权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestPermissions(Activity context, int requestCode, String... permissions) {
        // The request is asynchronous; the answer reaches Activity.onRequestPermissionsResult,
        // which has to pass it to this helper's onRequestPermissionsResult.
        context.requestPermissions(permissions, requestCode);
    }

    /**
     * 参数检查
     */
    private void checkArguments(Activity ctx, PermissionListener listener, String[] permissions) {
        // Runs before any field is assigned, so a rejected call leaves the previous request's
        // state untouched.
        if (ctx == null) {
            throw new IllegalArgumentException("ctx cannot be null");
        } else if (listener == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("you must apply one permission at least");
        }
    }

    private boolean hasPermission(Activity context, String permission) {
        // Checks against the current process id and uid, which works on every API level, unlike
        // the M-only rationale calls.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasAllPermissions(Activity context, String[] permissions) {
        // Below API 23 permissions are granted at install time, so no check is made and request
        // reports onGranted straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty list counts as all granted, though request already rejects empty arrays before
        // reaching here.
        if (permissions == null || permissions.length == 0) {
            return true;
        }

        if (permissions.length == 1) {
            return hasPermission(context, permissions[0]);
        }
        // Stops at the first missing permission; for example, with two permissions where the first
        // is missing, the second is never checked.
        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(context, permissions[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 没有授权，且不会提示时，为 {@code true}
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isPermanentlyDenied(Activity context, String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            // After a denial, shouldShowRequestPermissionRationale is false when the user chose
            // not to be asked again, so one such denied permission is enough to return true.
            if (!context.shouldShowRequestPermissionRationale(permissions[i]) && (grantResults == null || grantResults[i] == PackageManager.PERMISSION_DENIED)) {
                Log.d("PermissionUtils", "this permission is set no tip again:" + permissions[i]);
                return true;
            }
        }
        return false;
    }

    private boolean allGranted(int[] grantResults) {
        // Null or empty results count as not granted, so such a callback falls through to the
        // denial checks.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 任一权限需要显示理由时为 {@code true}  {@see Activity#shouldShowRequestPermissionRationale}
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean shouldShowRationale(Activity context, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (context.shouldShowRequestPermissionRationale(permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * The NewApi suppression relies on hasAllPermissions returning true below API 23, so
     * showRationaleOrRequest is reached only on M and above.
     */
    @SuppressLint("NewApi")
    public void request(Activity ctx, int requestCode, PermissionListener listener, String... permissions) {
        checkArguments(ctx, listener, permissions);
        // Stored before the grant check because the rationale and retry actions read these fields
        // later.
        this.requestCode = requestCode;
        this.listener = listener;
        this.permissions = permissions;

        if (hasAllPermissions(ctx, permissions)) {
            listener.onGranted(permissions);
        } else {
            showRationaleOrRequest(ctx);
        }
    }

    /**
     * isPermanentlyDenied needs API 23; results only exist after requestPermissions, which itself
     * needs API 23.
     */
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, so the Activity can forward every
        // permission result here.
        if (requestCode == this.requestCode) {
            if (allGranted(grantResults)) {
                listener.onGranted(permissions);
            } else if (isPermanentlyDenied(activity, permissions, grantResults)) {
                Log.d("PermissionUtils", "user tell no tip again");
                // onDenied returning true means the listener handled it; false makes the helper
                // offer a RetryAction, whose onProceed opens the app settings page.
                if (!listener.onDenied(permissions)) {
                    listener.showRationale(new RetryAction(this, activity, requestCode));
                }
            } else {
                // Reached when some permission was denied but can still be asked again; the
                // listener gets the raw arrays to decide.
                listener.onResult(permissions, grantResults);
            }
        }
    }

    /**
     * Callbacks for one request. onResult can receive null grantResults when the user cancels the
     * rationale.
     */
    public interface PermissionListener {
        /**
         * Receives a RationaleAction before the system dialog, or a RetryAction after a permanent
         * denial; the listener calls onProceed or onCancel on it.
         */
        void showRationale(RationaleListener callback);

        /**
         * 授权通过
         */
        void onGranted(String[] permissions);

        void onResult(String[] permissions, int[] grantResults);

        /**
         * 拒绝授权
         */
        boolean onDenied(String[] permissions);
    }

    /**
     * 显示理由
     */
    public interface RationaleListener {

        /**
         * 同意
         */
        void onProceed();

        /**
         * 拒绝
         */
        void onCancel();
    }
}
