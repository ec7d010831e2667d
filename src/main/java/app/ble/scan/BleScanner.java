/*
 * Wraps Android BLE scanning and the MpsBleSdk connection behind one process-wide instance.
 * startScan and stopScan check the adapter on the caller's thread, then post a what-coded message
 * to a private HandlerThread, where handleScanMessage drives the platform LE scanner with the
 * callback stored by the last startScan. The SDK side is separate: initSdk sets a flag that
 * release reads to decide whether to call verifyStatusTwo, and queryDevice connects through the
 * SDK unless the scanning flag is set.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bravefen.mpsblesdk.DeviceCallback;
import com.bravefen.mpsblesdk.MpsBleSdk;

public class BleScanner {
    private static BleScanner instance;
    private Handler scanHandler;
    private Handler mainHandler;
    /**
     * Refreshed by every isAdapterEnabled call; handleScanMessage uses whatever adapter the last
     * such check stored.
     */
    private BluetoothAdapter bluetoothAdapter;
    private boolean scanning = false;
    private boolean initialized = false;
    private Context context;

    private ScanCallback scanCallback;

    private BleScanner(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread(BleScanner.class.getName());
        thread.start();
        this.scanHandler = new ScanWorkerHandler(this, thread.getLooper());
        this.mainHandler = new MainThreadHandler(this, context.getMainLooper());
    }

    public static synchronized BleScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (BleScanner.class) {
                if (instance == null) {
                    // Stores the application context so the long-lived instance does not hold on
                    // to the caller's own context, such as an Activity.
                    instance = new BleScanner(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private boolean isAdapterEnabled() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void initSdk(Context context) {
        //初始化MpsBleSdk
        MpsBleSdk.getInstance().init(context.getApplicationContext());
        initialized = true;
    }

    public boolean isBluetoothAvailable() {
        return isAdapterEnabled();
    }

    /**
     * After this both handlers are null, so startScan and stopScan would throw if called again.
     */
    public void releaseHandlers() {
        if (this.scanHandler != null) {
            this.scanHandler.removeCallbacksAndMessages(null);
            this.scanHandler = null;
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }
    }

    public boolean isScanning() {
        return this.scanning;
    }

    /**
     * The argument is ignored; the stop uses the callback stored by the last startScan.
     */
    public void stopScan(ScanCallback scanCallback) {
        if (!isAdapterEnabled()) {
            return;
        }
        Message message = this.scanHandler.obtainMessage(STOP_SCAN_WHAT);
        this.scanHandler.sendMessage(message);
    }

    /**
     * What-codes matched in handleScanMessage; any other code falls through to the default branch
     * and does nothing.
     */
    private static final int STOP_SCAN_WHAT = 778;
    private static final int START_SCAN_WHAT = 877;

    protected void handleScanMessage(Message msg) {
        switch (msg.what) {
            case START_SCAN_WHAT:
                // Runs on the worker thread; the adapter was checked when the message was posted,
                // not at this point.
                bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
                break;
            case STOP_SCAN_WHAT:
                bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                break;
            default:
                break;
        }
    }

    public void startScan(ScanCallback scanCallback) {
        if (!isAdapterEnabled()) {
            return;
        }
        // Stored before posting so the worker reads it; a later startScan replaces it, and
        // stopScan then stops that newer callback.
        this.scanCallback = scanCallback;
        Message message = this.scanHandler.obtainMessage(START_SCAN_WHAT);
        this.scanHandler.sendMessage(message);
    }

    /**
     * 扫描后  要连接一些蓝牙   需要接口回调
     */
    public void queryDevice(final String tradeNum, final DeviceCallback callback) {
        if (!scanning) {
            try {
                MpsBleSdk.getInstance().connect(tradeNum, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // While the scanning flag is set, the SDK is not contacted and the callback is told
            // the connection is up.
            callback.onConnectionChanged(true);
        }
    }

    public void release() {
        // verifyStatusTwo is reached only after initSdk; clearing the flag keeps a second release
        // from calling it again.
        if (initialized) {
            MpsBleSdk.getInstance().verifyStatusTwo();
            initialized = false;
        }
        if (scanning) {
            MpsBleSdk.getInstance().disconnect();
            scanning = false;
        }
    }

    interface ScanListener {
        void onComplete();
    }

    /**
     * Empty hook that MainThreadHandler calls for every message on the main looper.
     */
    protected void onMessage(Message message) {
    }
}
