package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.storage.UserPrefs;

/**
 * 登录检查工具类
 * 用于在启动需要登录的页面或功能前进行登录状态检查
 */
public class LoginGuard {

    /**
     * 检查用户是否已登录
     * @param context 上下文
     * @return true-已登录，false-未登录
     */
    public static boolean isLoggedIn(Context context) {
        // Logged in means only that the stored token is not empty. Whether the token is valid is
        // not checked.
        return !TextUtils.isEmpty(UserPrefs.getInstance(context).getToken());
    }

    /**
     * 登录检查后启动Activity
     * 如果已登录则正常启动，未登录则弹出登录提示框
     *
     * @param context 上下文
     * @param intent 要启动的Intent
     */
    public static void startIfLoggedIn(Context context, Intent intent) {
        if (isLoggedIn(context)) {
            context.startActivity(intent);
        } else {
            DialogUtils.showLoginDialog(context);
        }
    }

    /**
     * 登录检查后启动Activity并等待结果
     * 如果已登录则正常启动，未登录则弹出登录提示框
     *
     * @param activity 原Activity
     * @param intent 要启动的Intent
     * @param requestCode 请求码
     */
    public static void startForResultIfLoggedIn(Activity activity, Intent intent, int requestCode) {
        if (isLoggedIn(activity)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            DialogUtils.showLoginDialog(activity);
        }
    }
}
