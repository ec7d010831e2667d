/*
 * Wraps runtime-permission checks and requests with the support library. hasPermissions and
 * verifyPermissions stop at the first missing or denied entry and treat an empty array as fully
 * granted. requestPermissions dispatches on whether the target is an Activity or a support
 * Fragment, and that target's permission result callback then receives requestCode.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return (android.support.v4.content.ContextCompat
                .checkSelfPermission(context, permission)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检测权限
     *
     * @param context     上下文
     * @param permissions 需要检查的权限
     * @return boolean，true 拥有所有权限，false没有其中一个权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {

        // Checks run in array order and stop at the first permission not granted.
        for (int i = 0; i < permissions.length; i++) {
            if (!hasPermission(context, permissions[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 开启动态请求权限
     *
     * @param context     上下文
     * @param permissions 需要请求的权限数组
     * @param requestCode 请求权限的请求码
     */
    public static void requestPermissions(Object context, String[] permissions, int requestCode) {
        // Activity is tested first; any other object, including null, throws ClassCastException.
        if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        } else if (context instanceof Fragment) {
            ((Fragment) context).requestPermissions(permissions, requestCode);
        } else {
            throw new ClassCastException("context类型错误，必须为Activity或者Fragment或其子类");
        }
    }

    /**
     * 检查权限是否被同意
     *
     * @param grantResults 权限列表
     * @return {boolean} true:同意;false:拒绝
     */
    public static boolean verifyPermissions(@NonNull int[] grantResults) {

        // Only PERMISSION_DENIED entries fail; for example {GRANTED, DENIED} returns false at
        // index 1.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
