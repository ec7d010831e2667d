/*
 * Routes in-app broadcasts through LocalBroadcastManager, using each receiver's class name as the
 * action. register files the receiver under that action and records it by Context. sendBroadcast
 * then sends one intent per recorded receiver, so each receiver matches only its own class's
 * action.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Map;

class BroadcastOperatorImpl implements BroadcastOperator {

    /**
     * Keyed by Context, so each context holds at most one receiver per operator.
     */
    private android.support.v4.util.ArrayMap<Context, BroadcastReceiver> receivers = new android.support.v4.util.ArrayMap<>();

    public BroadcastOperatorImpl() {
    }

    @Override
    public void register(Context context, BroadcastReceiver br) {
        // A second register with the same Context throws, even with a different receiver. Call
        // unregister first.
        if (receivers.get(context) != null) {
            throw new RuntimeException("当前Context已在此Operator注册过广播，广播操作为：" + BroadcastOperatorImpl.class.getName());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(br.getClass().getName());
        LocalBroadcastManager.getInstance(context).registerReceiver(br, filter);

        receivers.put(context, br);
    }

    @Override
    public void unregister(Context context, BroadcastReceiver receiver) {
        // When the context has an entry, the receiver passed in is unregistered and the context's
        // map entry is dropped. Unknown contexts are ignored.
        if (receivers.get(context) != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receivers.remove(context);
        }
    }

    @Override
    public void sendBroadcast(Context context) {
        sendBroadcast(context, (Bundle) null);
    }

    @Override
    public void sendBroadcast(Context context, Bundle bundle) {
        // With no receivers recorded, nothing could match, so no intent is built.
        if (receivers.isEmpty()) {
            return;
        }
        Intent intent = new Intent();

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // One Intent is reused and only its action changes. Every registered receiver class gets a
        // copy, sent within this app only.
        for (Map.Entry<Context, BroadcastReceiver> entry : receivers.entrySet()) {
            // 使用receiver的名称作为广播的名称
            intent.setAction(entry.getValue().getClass().getName());
            // If two contexts hold receivers of the same class, both are registered for the same
            // action and this action is sent twice. Each of those receivers then gets two
            // deliveries.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

}
