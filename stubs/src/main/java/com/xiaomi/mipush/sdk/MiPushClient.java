package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the MiPush SDK's client, which is not served. Registration needs the MiPush
 * service, which is not here: registerPush answers the app's receiver with a failed "register"
 * command, and there is no registration id.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MiPushCommandMessage.EXTRA_COMMAND, "register");
        intent.putExtra(MiPushCommandMessage.EXTRA_RESULT_CODE, 1L);
        intent.putExtra(MiPushCommandMessage.EXTRA_REASON, "MiPush service not available");
        context.sendBroadcast(intent);
    }

    public static String getRegId(Context context) {
        return null;
    }
}
