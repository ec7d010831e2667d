/*
 * Receives JsBridge results for JustGoInnerWebActivity and returns card-info replies to the page
 * by calling its queryCardInfoCallback function. Results of any other type are only logged.
 */
package com.obrinor.jscizizen.new_ui.web;

import wallet.nfc.Logger;

class InnerCardInfoCallback implements JsBridge.OperateCallback {

    final JustGoInnerWebActivity activity;

    InnerCardInfoCallback(JustGoInnerWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, String result) {
        if (type == JustGoInnerWebActivity.CARD_INFO_REQUEST) {
            // 转义后放入单引号字符串，避免结果内容破坏脚本
            String escaped = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'");
            final String params = "javascript:queryCardInfoCallback('" + escaped + "')";
            Logger.debug("ready to exec js method : " + params);
            activity.webHelper.getWebView().post(new EvaluateJsTask(this, params));
        } else {
            Logger.warn("invalid operate type : " + type);
        }
    }
}
