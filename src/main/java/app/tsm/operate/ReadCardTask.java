/*
 * Runs one Bluetooth card read. It marks the service active and fails with -96 when no device
 * address is saved. If the SDK is already connected, it reads at once. Otherwise it asks
 * BleScanner for the saved device with a BleConnectCallback, polls AppConfig.enabled until the
 * link is up or 15 seconds pass, and then starts the read on a new thread through
 * CardReadRunnable.
 */
package app.tsm.operate;

import android.text.TextUtils;

import app.ble.scan.BleScanner;
import app.nfc.channel.ResultCallback;
import app.storage.UserPrefs;
import com.bravefen.mpsblesdk.MpsBleSdk;
import com.obrinor.jscizizen.config.AppConfig;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import wallet.nfc.Logger;

class ReadCardTask implements Runnable {
    final CuccWalletTsmService service;

    final ResultCallback callback;

    ReadCardTask(CuccWalletTsmService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Set first so that BleConnectCallback, seeing a drop during the wait, reports the failure
        // to this task's callback.
        service.active = true;

        if (TextUtils.isEmpty(UserPrefs.getInstance(this.service.getContext()).getBtCardAddr())) {
            this.callback.onFailure("-96", "没有已保存的蓝牙设备");
            return;
        }
        if (MpsBleSdk.getInstance().isConnected()) {
            this.service.readCard(this.callback);
        } else {
            Logger.i("当前没有已连接的蓝牙设备.");
            // 重新连接
            if (this.service.getContext() != null) {
                Logger.i("重新连接.");

                try {
                    Logger.d("read card, device name:" +
                            UserPrefs.getInstance(service.getContext()).getBtCardName() + ", addr:" +
                            UserPrefs.getInstance(service.getContext()).getBtCardAddr());
                    // Repeats the earlier check, so it only fails if the saved address was cleared
                    // in the meantime.
                    if (TextUtils.isEmpty(UserPrefs.getInstance(this.service.getContext()).getBtCardAddr())) {
                        this.service.active = false;
                        this.callback.onFailure("123", "暂未选择连接的蓝牙设备.");
                        return;
                    }

                    long start = System.currentTimeMillis();
                    BleScanner.getInstance(service.getContext()).queryDevice(
                            UserPrefs.getInstance(service.getContext()).getBtCardAddr(),
                            new BleConnectCallback(this));

                    // Polls every 200 ms, about 75 times in 15 seconds, blocking the thread
                    // running this task. Once time is up, active is cleared and -987 is sent only
                    // if the flag is still false; otherwise the next check breaks out.
                    while (true) {
                        if (System.currentTimeMillis() - start > 15 * 1000) {
                            this.service.active = false;
                            if (!AppConfig.enabled) {
                                this.callback.onFailure("-987", "连接蓝牙卡超时");
                                return;
                            }
                        }

                        if (AppConfig.enabled) {
                            break;
                        }

                        Thread.sleep(200);
                    }

                    // An exception from the scan, the wait or the sleep ends up in the catch below
                    // as -988.
                    Runnable runner = new CardReadRunnable(this);
                    new Thread(runner).start();
                } catch (Exception e) {
                    e.printStackTrace();

                    this.callback.onFailure("-988", "连接蓝牙卡异常:" + e.getMessage());
                }
            } else {
                service.notifyResult(this.callback, (TsmReturnApdu) null);
            }
        }
    }
}
