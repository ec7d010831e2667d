/*
 * Holds one app-supplied PushMessageReceiver and the Context, and registers with MiPush from the
 * main process only. XiaoMiMessageReceiver reads the stored receiver through getInstance for every
 * callback, so initXiaoMiPush must run before any push arrives. getInstance creates the single
 * instance lazily on its first call.
 */
package com.xiaomi;

import android.app.ActivityManager;
import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaoMiPushInitializer {

    private PushMessageReceiver pushMessageReceiver;
    private static XiaoMiPushInitializer initializer;
    private Context context;

    private XiaoMiPushInitializer() {

    }

    public static XiaoMiPushInitializer getInstance() {
        if(initializer == null) {
            initializer = new XiaoMiPushInitializer();
        }
        return initializer;
    }

    // 初始化小米推送
    public void initXiaoMiPush(Context context, PushMessageReceiver pushMessageReceiver, String miID, String miKey) {

        // The context is stored before the null check, so a call that throws still replaces the
        // previous context.
        this.context = context;

        if(pushMessageReceiver == null) {
            throw new NullPointerException("PushMessageReceiver不能为空");
        }

        this.pushMessageReceiver = pushMessageReceiver;

        // Other processes of the same app skip registration but keep the receiver, so callbacks
        // delivered to them can still be forwarded.
        if (shouldInit(context)) {
            MiPushClient.registerPush(context, miID, miKey);
        }

    }

    /**
     * The main process is the one whose process name equals the package name. A process started
     * with a name suffix, such as "pkg:push", does not match and returns false.
     */
    private boolean shouldInit(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取 客户端注册id
     */
    public String getDeviceToken() {
        // The id comes from the SDK's stored state for the saved context, not from mRegId in the
        // receiver.
        return MiPushClient.getRegId(context);
    }

    public PushMessageReceiver getPushMessageReceiver() {
        return pushMessageReceiver;
    }
}
