/*
 * Handles the device check started by CheckServiceRunnable. On success it stores any TSMDeviceInfo
 * and creates an order with card type "CT-SWP"; on failure it only shows a toast.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class DeviceCheckCallback implements ResultCallback<Object> {

    /**
     * This field holds the runnable, not the activity; the activity is reached through the
     * runnable's own activity field.
     */
    final CheckServiceRunnable activity;

    DeviceCheckCallback(CheckServiceRunnable runnable) {
        activity = runnable;
    }

    @Override
    public void onSuccess(Object pResult) {
        activity.activity.hideProgress();
        // A result of another type leaves deviceInfo unchanged, but the order is still created.
        if (pResult instanceof TSMDeviceInfo) {
            activity.activity.deviceInfo = (TSMDeviceInfo) pResult;
        }
        activity.activity.createOrder("CT-SWP");
    }

    @Override
    public void onFailure(String pErrorCode, String pErrorDesc) {
        activity.activity.hideProgress();
        if ("23".equals(pErrorCode)) {
            activity.activity.showToast("请确认电信发送的注册短信，请注册成功后再次尝试");
        } else {
            activity.activity.showToast("检查设备状态, 条件不符合");
            Logger.error(
                    "rechargeActivity, 检查设备状态, 条件不符合" + pErrorDesc);
        }
    }
}
