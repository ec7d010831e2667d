/*
 * Exposed to page JavaScript as "jstClient" by both web activities. Its @JavascriptInterface
 * methods let the page close or leave the screen, step back in the web view, read device info and
 * the stored token, and request transit-card info. Card info is answered asynchronously:
 * queryCardInfo starts the lookup, CardInfoCallback builds the reply, and sendResult forwards it
 * with a type code to the OperateCallback, which only the three-argument constructor sets.
 */
package com.obrinor.jscizizen.new_ui.web;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.storage.UserPrefs;
import app.webview.WebViewWrapper;

import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.business.innerH5.JsyktCardInfoRequest;
import com.obrinor.jscizizen.net.business.innerH5.JsyktCardInfoResponse;
import com.obrinor.jscizizen.new_ui.mine.coupon.MyCouponListActivity;
import com.obrinor.justgo.lib.entity.DeviceInfo;

import sdk.core.ui.base.BaseCoreActivity;
import app.core.util.json.JsonUtil;
import wallet.nfc.Logger;

public class JsBridge {

    private BaseCoreActivity  activity;
    private WebViewWrapper webHelper;
    /**
     * Null when the bridge is built with the two-argument constructor, as JustGoEventWebActivity
     * does, and sendResult then only logs.
     */
    private OperateCallback callback;

    public JsBridge(BaseCoreActivity activity, WebViewWrapper webHelper) {
        this.webHelper = webHelper;
        this.activity = activity;
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closeActivity() {
        activity.finish();
    }

    /**
     * 获取设备基本信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo().getDeviceInfo(activity);
        Logger.info("return device info : " + JsonUtil.toJson(deviceInfo));
        return JsonUtil.toJson(deviceInfo);
    }

    /**
     * 获取用户的Token
     */
    @JavascriptInterface
    public String getToken() {
        UserPrefs userPrefs = UserPrefs.getInstance(activity);
        return userPrefs.getToken();
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void goBack() {
        // Always passes false to goBack, whereas the activities' own back handlers pass their
        // closeOnBack flag.
        webHelper.goBack(false);
    }


    /**
     * 跳转卡券页面
     */
    @JavascriptInterface
    public void jump2CouponActivity() {
        Intent intent = new Intent(activity, MyCouponListActivity.class);
        activity.startActivity(intent);
        // Finishing right after startActivity replaces this web screen with the coupon list, so it
        // is not left underneath.
        activity.finish();
    }

    /**
     * 获取交通卡卡片信息
     */
    @JavascriptInterface
    public void queryCardInfo(String json) {
        Logger.verbose("queryCardInfo request info:" + json);
        JsyktCardInfoRequest request = JsonUtil.fromJson(json, JsyktCardInfoRequest.class);
        JsyktCardInfoResponse response = new JsyktCardInfoResponse();
        // A request without fromId gets an immediate reply with an empty response, and no card
        // service is bound.
        if (TextUtils.isEmpty(request.getFromId())) {
            sendResult(JustGoInnerWebActivity.CARD_INFO_REQUEST, JsonUtil.toJson(response));
            return;
        }
        // Services are bound first, then initCardInfo gets a callback that reports back through
        // this bridge.
        IssueCardHandler.getInstance().bindServices(activity);
        IssueCardHandler.getInstance().initCardInfo(activity, new CardInfoCallback(this));
    }

    public JsBridge(BaseCoreActivity activity, WebViewWrapper webHelper, OperateCallback callback) {
        this.webHelper = webHelper;
        this.activity = activity;
        this.callback = callback;
    }

    final void sendResult(int type, String result) {
        if (null != callback) {
            callback.onResult(type, result);
        } else {
            Logger.warn("callback is null :" + type + ", " + result);
        }
    }

    public interface OperateCallback {

        /**
         * 返回操作结果
         */
        void onResult(int type, String result);
    }

}
