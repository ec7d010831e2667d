/*
 * Handles the server reply to the Bluetooth card unbind request, reaching the info activity
 * through the UnbindConfirmListener and UnbindClickListener chain. Failure and server error show
 * the same toast and change nothing.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards.toolcardinfo;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import app.ble.scan.BleScanner;
import app.storage.UserPrefs;

class UnbindCallback extends ErrorCodeActionRequestCallback<Object> {
    final UnbindConfirmListener outer;

    UnbindCallback(UnbindConfirmListener paramUnbindConfirmListener) {
        this.outer = paramUnbindConfirmListener;
    }

    @Override
    public void onFailure(String paramString, Exception paramException) {
        this.outer.outer.activity.showToast("暂不支持解绑蓝牙卡");
    }

    @Override
    public void onServerReturnError(int paramInt, String paramString) {
        this.outer.outer.activity.showToast("暂不支持解绑蓝牙卡");
    }

    @Override
    public void onSuccess(Object paramObject) {
        this.outer.outer.activity.showToast("解除蓝牙卡绑定成功");
        // On success the stored Bluetooth address and name are cleared and the BLE scanner is
        // released before hostActivity is finished.
        UserPrefs.getInstance(this.outer.outer.activity.hostActivity).setBtCardAddr("");
        UserPrefs.getInstance(this.outer.outer.activity.hostActivity).setBtCardName("");
        BleScanner.getInstance(this.outer.outer.activity.hostActivity).release();
        this.outer.outer.activity.hostActivity.finish();
    }
}
