/*
 * Receives the device connect outcome started by TsmCheckRunnable. On success it stores the device
 * info on the order activity when the result has that type, then places a "CT-SWP" order. On
 * failure it shows a toast, and error code "23" gets its own registration message.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.justgo.nfc.entity.TSMDeviceInfo;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class TsmDeviceCallback implements ResultCallback<Object> {
   final TsmCheckRunnable owner;

   TsmDeviceCallback(TsmCheckRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(Object result) {
      this.owner.activity.dismissLoading();
      // A result of any other type, including null, leaves deviceInfo unchanged, yet the order is
      // still placed.
      if(result instanceof TSMDeviceInfo) {
         this.owner.activity.deviceInfo = (TSMDeviceInfo)result;
      }

      this.owner.activity.placeOrder("CT-SWP");
   }

   @Override
   public void onFailure(String errorCode, String errorMsg) {
      this.owner.activity.dismissLoading();
      if("23".equals(errorCode)) {
         this.owner.activity.showToast("请确认电信发送的注册短信，请注册成功后再次尝试");
      } else {
         this.owner.activity.showToast("检查设备状态, 条件不符合");
         // Only the generic failure branch logs the returned error message.
         Logger.warn("rechargeActivity, 检查设备状态, 条件不符合" + errorMsg);
      }

   }
}
