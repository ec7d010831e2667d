/*
 * Handles the reply to a face-verification signing request. On success the returned nonce sign,
 * nonce string, app id, user id and SDK license go to a FaceVerifyLauncher built on the activity's
 * host activity, together with a FaceLightCallback that holds this callback. A transport failure
 * reports code "-1" and a server error reports its numeric code as text, both to the activity's
 * cancelListener when one is set.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.realname.impl.FaceVerifyLauncher;
import com.obrinor.justgo.lib.entity.result.WbCloundSign;

class SignCallback extends ErrorCodeActionRequestCallback<WbCloundSign> {
  final TencentAuthActivity activity;

  SignCallback(TencentAuthActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(WbCloundSign sign) {
    new FaceVerifyLauncher(activity.hostActivity).startFaceVerify(sign.getNonceSign(),
        sign.getNonceStr(), sign.getAppid(), sign.getUserId(), sign.getSdkLicense(),
        new FaceLightCallback(this));
  }

  @Override
  public void onFailure(String errorMsg, Exception e) {
    if (activity.cancelListener != null) {
      activity.cancelListener.onRealNameError("-1", errorMsg);
    }
  }

  @Override
  public void onServerReturnError(int errorCode, String errorMsg) {
    if (activity.cancelListener != null) {
      activity.cancelListener.onRealNameError("" + errorCode, errorMsg);
    }
  }
}
