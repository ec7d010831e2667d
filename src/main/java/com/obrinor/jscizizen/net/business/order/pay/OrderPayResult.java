/*
 * Response of an order payment request. Besides the main order id, it holds the parameters for one
 * payment channel: a key string for Alipay, a transaction number for UnionPay, a nested group of
 * WeChat fields, or Lakala pay info. Only mainOrderId and invokeAliPayKeys can be set here; the
 * other channel fields have getters only.
 */
package com.obrinor.jscizizen.net.business.order.pay;

import com.obrinor.justgo.lib.entity.result.TsmOrderResult;

/**
 * 订单支付结果，按支付方式返回对应的支付参数
 */
public class OrderPayResult {
    /**
     * Id of the paid main order; unlike most channel fields it has a setter.
     */
    private String mainOrderId;
    /**
     * 支付宝
     */
    private String invokeAliPayKeys;
    /**
     * 银联
     */
    private String unionpayTn;
    /**
     * 微信
     */
    private WechatInfo weiXinInfo;
    /**
     * 拉卡拉（Paymax charge）
     */
    private TsmOrderResult.LakalaPayInfoMap lakalaPayInfo;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public String getInvokeAliPayKeys() {
        return invokeAliPayKeys;
    }

    public void setInvokeAliPayKeys(String invokeAliPayKeys) {
        this.invokeAliPayKeys = invokeAliPayKeys;
    }

    public String getUnionpayTn() {
        return unionpayTn;
    }

    public WechatInfo getWeiXinInfo() {
        return weiXinInfo;
    }

    /**
     * Lakala info reuses the map type nested in TsmOrderResult rather than a type of its own.
     */
    public TsmOrderResult.LakalaPayInfoMap getLakalaPayInfo() {
        return lakalaPayInfo;
    }

    /**
     * WeChat pay parameters: app id, partner id, prepay id, package value, nonce, timestamp and
     * signature. All are strings that can only be read.
     */
    public static class WechatInfo {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
