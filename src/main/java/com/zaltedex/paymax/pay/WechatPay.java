/*
 * Runs one WeChat payment in two stages. pay parses the charge JSON into a PayReq, checks the
 * WeChat app and then starts PaymentActivity. That activity's lifecycle calls onCreate,
 * onNewIntent and onDestroy here. onCreate sends the request, and WeChat's reply comes back
 * through handleIntent to onResp, which maps it to a result and finishes the activity. mApi and
 * mReq are set only in pay, so the activity hooks depend on pay having reached startActivity.
 * Every result is reported with channel 1.
 */
package com.zaltedex.paymax.pay;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltedex.paymax.PayLog;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;
import com.zaltedex.paymax.PaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：检查微信后打开 PaymentActivity，由它发出支付请求并接收微信的应答
 */
public class WechatPay extends Pay implements IWXAPIEventHandler {
    private IWXAPI mApi;
    private PayReq mReq;
    private Activity mActivity;

    public WechatPay(PaymaxCallback callback, String chargeJson) {
        super(callback, chargeJson);
    }

    /**
     * credential.wechat_app carries the WeChat pay fields: appid, partnerid, prepayid, package,
     * noncestr, timestamp, sign.
     */
    @Override
    public void pay(Activity activity) {
        try {
            JSONObject charge = new JSONObject(mJson);
            // The credential object is looked up under the charge's own channel value. A charge
            // with no credential under that key fails as a JSONException.
            JSONObject credential = charge.getJSONObject("credential").getJSONObject(charge.getString("channel"));
            mReq = new PayReq();
            mReq.appId = credential.getString("appid");
            mReq.partnerId = credential.getString("partnerid");
            mReq.prepayId = credential.getString("prepayid");
            mReq.packageValue = credential.getString("package");
            mReq.nonceStr = credential.getString("noncestr");
            mReq.timeStamp = credential.getString("timestamp");
            mReq.sign = credential.getString("sign");
        } catch (JSONException e) {
            // Any missing or mistyped field ends here with code 4001, before any WeChat call is
            // made.
            PayLog.e(e);
            onPayFinished(PayResult.makeResult(4001, 1));
            return;
        }
        mApi = WXAPIFactory.createWXAPI(activity, mReq.appId);
        // If the WeChat app is not installed, the result is 4101. If it is older than
        // PAY_SUPPORTED_SDK_INT, the result is 4102.
        if (!mApi.isWXAppInstalled()) {
            onPayFinished(PayResult.makeResult(4101, 1));
        } else if (mApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            onPayFinished(PayResult.makeResult(4102, 1));
        } else {
            activity.startActivity(new Intent(activity, PaymentActivity.class));
        }
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
        // The app id from the parsed request is registered before sending. If sendReq returns
        // false, no reply will come, so 4103 is reported and the activity is closed.
        mApi.registerApp(mReq.appId);
        if (!mApi.sendReq(mReq)) {
            onPayFinished(PayResult.makeResult(4103, 1));
            activity.finish();
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // Storing the intent keeps getIntent current. handleIntent then calls back onReq or onResp
        // on this object.
        activity.setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    public void onDestroy() {
        // Clearing mActivity stops a late onResp from finishing an activity that is already
        // destroyed.
        mActivity = null;
        mApi.detach();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 is paid, -2 is cancelled by the user, anything else failed.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            onPayFinished(PayResult.makeResult(2000, 1, resp.errCode, resp.errStr));
        } else if (resp.errCode == -2) {
            onPayFinished(PayResult.makeResult(4004, 1, resp.errCode, resp.errStr));
        } else {
            onPayFinished(PayResult.makeResult(4103, 1, resp.errCode, resp.errStr));
        }
        // After onDestroy, mActivity is null, so a late reply still reports its result but
        // finishes nothing.
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
