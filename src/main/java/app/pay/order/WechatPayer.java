/*
 * Pays an order through the WeChat open SDK in stages. payOrder submits the request through
 * submitPayOrder, and WechatPayForwarder reports success to the caller, then calls payWithWechat.
 * payWithWechat copies the server's WechatInfo into a PayReq and sends it through an IWXAPI. No
 * outcome of the WeChat step is passed back through this class.
 */
package app.pay.order;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import lib.base.ActionContext;
import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * 微信支付类
 */
public class WechatPayer extends AbstractPaymentChannel {

    public WechatPayer(ActionContext actionContext, QueryPaywayResult.PaywayInfo paywayInfo) {
        super(actionContext, paywayInfo);
    }

    @Override
    public void payOrder(OrderPayRequest orderPayReq, PaymentChannel.PayCallback callback) {
        submitPayOrder(orderPayReq, new WechatPayForwarder(this, callback));
    }

    void payWithWechat(OrderPayResult result) {
        // The result must carry WechatInfo, or the next line throws NullPointerException.
        OrderPayResult.WechatInfo weixinInfo = result.getWeiXinInfo();
        final IWXAPI api = WXAPIFactory.createWXAPI(view.getContext(), weixinInfo.getAppId());
        if (isWechatInstalled(view.getContext())) {
            // Every PayReq field is copied unchanged from the server's WechatInfo; nothing in the
            // request is computed on the device.
            PayReq request = new PayReq();
            request.appId = weixinInfo.getAppId();
            request.partnerId = weixinInfo.getPartnerId();
            request.prepayId = weixinInfo.getPrepayId();
            request.packageValue = weixinInfo.getPackageValue();
            request.nonceStr = weixinInfo.getNonceStr();
            request.timeStamp = weixinInfo.getTimeStamp();
            request.sign = weixinInfo.getSign();
            // The server-supplied app id is registered on the same IWXAPI just before sendReq, so
            // the request goes out under that id.
            api.registerApp(weixinInfo.getAppId());
            api.sendReq(request);
        } else {
            view.showMessage("手机没有安装微信支付服务");
        }
    }

    // 不做检查，始终视为已安装
    private boolean isWechatInstalled(Context context) {
        return true;
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
