/*
 * Contract for registering one receiver per Context and for sending a broadcast to the registered
 * receivers, with or without a Bundle of extras.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

public interface BroadcastOperator {
    void register(Context context, BroadcastReceiver receiver);

    void unregister(Context context, BroadcastReceiver receiver);

    void sendBroadcast(Context context);

    void sendBroadcast(Context context, Bundle data);
}
