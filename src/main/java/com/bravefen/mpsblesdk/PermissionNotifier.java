/*
 * Sends the owner's result map to discountUrl on whatever thread runs it. It logs a "0002"
 * _ReturnMsg as a failed send and "0001" as a successful one. Other replies are ignored, and
 * exceptions are only printed.
 */
package com.bravefen.mpsblesdk;

import android.util.Log;

import java.util.Map;

/**
 * 直接发送权益数据
 */
class PermissionNotifier implements Runnable {

  final MpsBleSdk owner;

  PermissionNotifier(MpsBleSdk owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      Map response = ApiClient.request(owner.discountUrl, owner.getResultMap());
      if ("0002".equals(response.get("_ReturnMsg"))) {
        Log.e("MPSBLESDK", "权益通知发送失败");
      } else if ("0001".equals(response.get("_ReturnMsg"))) {
        Log.i("MPSBLESDK", "权益通知发送成功");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
