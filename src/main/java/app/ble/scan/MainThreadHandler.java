/*
 * Routes every message on its looper to the owner's onMessage; overriding dispatchMessage also
 * skips posted Runnables and handleMessage.
 */
package app.ble.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainThreadHandler extends Handler {
    final BleScanner owner;

    MainThreadHandler(BleScanner scanner, Looper looper) {
        super(looper);
        this.owner = scanner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.owner.onMessage(msg);
    }
}
