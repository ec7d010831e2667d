/*
 * Watches the Bluetooth card link for ReadCardTask, writing each connection change to
 * AppConfig.enabled, which the task polls while it waits.
 */
package app.tsm.operate;

import com.bravefen.mpsblesdk.DeviceCallback;
import com.obrinor.jscizizen.config.AppConfig;
import wallet.nfc.Logger;

class BleConnectCallback implements DeviceCallback {
    final ReadCardTask task;

    BleConnectCallback(ReadCardTask task) {
        this.task = task;
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        AppConfig.enabled = isConnected;
        if (isConnected) {
            Logger.i("蓝牙卡连接成功");
        } else {
            Logger.i("蓝牙卡连接失败");
            // On a drop while a read is active, active is cleared before the failure code 78 is
            // sent, so this reports at most once until active is set again.
            if (this.task.service.active) {
                if (this.task.callback != null) {
                    this.task.service.active = false;
                    this.task.callback.onFailure("78", "连接蓝牙卡失败");
                }
            } else {
                Logger.w("关闭蓝牙操作, 无需回调");
            }
        }
    }

    @Override
    public void onResult(String errorCode, String message) {

        if ("0".equals(errorCode) && "0".equals(message)) {
            this.task.service.active = false;
        }
    }
}
