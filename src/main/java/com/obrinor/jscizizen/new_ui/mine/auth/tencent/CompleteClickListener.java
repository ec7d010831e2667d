/*
 * Guards the submit button so that both card photos exist before submitTencentAuth sends their
 * paths; the portrait side is checked first.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.text.TextUtils;
import android.view.View;

class CompleteClickListener implements View.OnClickListener {
    final ScanIdCardIndexActivity activity;

    CompleteClickListener(ScanIdCardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A path is stored only after the returned photo loads, so an empty path means that side
        // has no usable image yet.
        if (TextUtils.isEmpty(activity.frontPicPath)) {
            activity.showToast("请上传身份证人像照");
            return;
        }
        if (TextUtils.isEmpty(activity.behindPicPath)) {
            activity.showToast("请上传身份证国徽照");
            return;
        }
        activity.submitTencentAuth();
    }
}
