/*
 * Finishes QRPayAuthResultActivity on click, with no result set and no other step first.
 */
package com.obrinor.jscizizen.new_ui.qrcode;

import android.view.View;

/**
 * 完成：关闭授权结果页
 */
class FinishClickListener implements View.OnClickListener {

    final QRPayAuthResultActivity activity;

    FinishClickListener(QRPayAuthResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
