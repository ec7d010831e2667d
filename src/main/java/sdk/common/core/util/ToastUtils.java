/*
 * The last toast is kept in a static field, so each show call cancels it before making a new one.
 * Every show* variant ends in show(Context, String).
 */
package sdk.common.core.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只显示一条。
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(Context context, String msg) {
        cancel();
        // Built from the application context, so the static field never keeps an Activity alive.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String msg) {
        show(context, msg);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
