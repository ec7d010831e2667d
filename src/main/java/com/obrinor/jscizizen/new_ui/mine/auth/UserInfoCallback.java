/*
 * Receives the Alipay identity result and advances AuthActivity. A null or empty map, or a
 * non-empty "err_msg", shows the failure screen with a reason. Otherwise the returned fields are
 * stored on the activity and displayed, and the confirmation screen is shown.
 */
package com.obrinor.jscizizen.new_ui.mine.auth;

import com.obrinor.jscizizen.alipay.AlipayAuthHelper;

import java.util.Map;

class UserInfoCallback implements AlipayAuthHelper.AuthResultListener {
    final AuthActivity activity;

    UserInfoCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(Map<String, String> data) {
        if (data != null && data.size() > 0) {
            String errMsg = data.get("err_msg");
            if (errMsg != null && errMsg.length() != 0) {
                this.activity.failReasonView.setText(errMsg);
                // 认证失败
                this.activity.showStatus(3);
            } else {
                // These values are stored for submitVerification. A missing key leaves null, which
                // showUserInfo skips.
                this.activity.realName = data.get("user_name");
                this.activity.certType = data.get("cert_type");
                this.activity.certNo = data.get("cert_no");
                this.activity.userId = data.get("user_id");
                this.activity.mobile = data.get("mobile");
                this.activity.showUserInfo(this.activity.realName, this.activity.certType, this.activity.certNo, this.activity.userId);
                // 信息确认
                this.activity.showStatus(1);
            }
        } else {
            this.activity.failReasonView.setText("应用异常，请返回重试");
            // 认证失败
            this.activity.showStatus(3);
        }

    }


}
