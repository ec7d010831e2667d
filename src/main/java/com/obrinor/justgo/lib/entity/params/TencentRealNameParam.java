/*
 * Request parameter holding only outTradeNo, which can be set here but not read.
 */
package com.obrinor.justgo.lib.entity.params;

/**
 * 腾讯实名认证请求参数
 */
public class TencentRealNameParam {
    private String outTradeNo;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
