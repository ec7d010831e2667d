/*
 * Reports the face real-name outcome to TencentAuthActivity's cancelListener. On success it copies
 * the result's id number and real name into a RealNameInfo. Every branch checks the listener for
 * null first, so with no listener a failure has no visible effect at all.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.realname.model.RealNameInfo;
import com.obrinor.justgo.lib.entity.result.WbCloundRealNameResult;

/**
 * Handles the real-name result; the activity finishes only on success, while failures leave it
 * open and just notify the listener.
 */
class FaceRealNameCallback extends ErrorCodeActionRequestCallback<WbCloundRealNameResult> {
  final TencentAuthActivity activity;

  FaceRealNameCallback(TencentAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(WbCloundRealNameResult realNameResult) {
    if (activity.cancelListener != null) {
      // Builds the result only when someone listens, but the activity still finishes below even
      // with no listener.
      RealNameInfo realNameInfo = new RealNameInfo();
      realNameInfo.setIdNumber(realNameResult.getIdNumber());
      realNameInfo.setName(realNameResult.getRealName());
      activity.cancelListener.onRealNameSuccess(realNameInfo);
    }
    activity.finish();
  }

  @Override
  public void onFailure(String errorMsg, Exception e) {
    if (activity.cancelListener != null) {
      // Local failures are reported with the fixed code "-1", and the exception itself is not
      // forwarded.
      activity.cancelListener.onRealNameError("-1", errorMsg);
    }
  }

  @Override
  public void onServerReturnError(int errorCode, String errorMsg) {
    if (activity.cancelListener != null) {
      // The numeric server code is passed to the listener as a string.
      activity.cancelListener.onRealNameError("" + errorCode, errorMsg);
    }
  }
}
