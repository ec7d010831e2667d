/*
 * Receives MiPush SDK callbacks, logs each one under the tag "TAG", and hands it on to the
 * PushMessageReceiver held by the XiaoMiPushInitializer singleton. Each override reads that
 * receiver at call time, so initXiaoMiPush must have run first; otherwise the forwarding call is
 * made on null and throws NullPointerException. Only the register result is inspected locally, to
 * keep the registration id in mRegId.
 */
package com.xiaomi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // A new formatter is built on each call, because SimpleDateFormat instances are not
        // thread-safe. The pattern has no year, and hh is the 12-hour clock with no AM/PM field.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("TAG","onCommandResult is called. " + message.toString() );
        XiaoMiPushInitializer.getInstance().getPushMessageReceiver().onCommandResult(context,message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("TAG","onNotificationMessageArrived is called. " + message.toString());
        XiaoMiPushInitializer.getInstance().getPushMessageReceiver().onNotificationMessageArrived(context,message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v("TAG","onNotificationMessageClicked is called. " + message.toString());
        XiaoMiPushInitializer.getInstance().getPushMessageReceiver().onNotificationMessageClicked(context,message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("TAG","onReceivePassThroughMessage is called. " + message.toString());
        XiaoMiPushInitializer.getInstance().getPushMessageReceiver().onReceivePassThroughMessage(context,message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("TAG","onReceiveRegisterResult is called. " + message.toString());
        // For a register command, the first command argument is the registration id; it is read
        // defensively below.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or empty argument list gives null rather than an IndexOutOfBoundsException.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if("register".equals(command)){
            // A result code of 0 means success; on any other code mRegId keeps its earlier value.
            if(message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = "xiao mi push success";
            }else {
                log = "xiao mi push error";
            }
        }else {
            // For commands other than register, the SDK's reason text is logged, and it may be
            // null.
            log = message.getReason();
        }

        // String.valueOf turns a null log into the text "null" instead of throwing.
        Log.v("TAG",String.valueOf(log));
        Log.v("TAG",String.valueOf(mRegId));
        // The message is forwarded whether registration succeeded or failed, so the app receiver
        // must check the result code itself.
        XiaoMiPushInitializer.getInstance().getPushMessageReceiver().onReceiveRegisterResult(context,message);
    }
}
