/*
 * Routes every message on the worker looper to the owner's handleScanMessage; overriding
 * dispatchMessage also skips posted Runnables and handleMessage.
 */
package app.ble.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ScanWorkerHandler extends Handler {
    final BleScanner owner;

    ScanWorkerHandler(BleScanner scanner, Looper looper) {
        super(looper);
        this.owner = scanner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.owner.handleScanMessage(msg);
    }
}
