package com.obrinor.justgo.lib.entity.params;

/**
 * 实名结果查询参数
 */
public class TencentRealNameParam {

    /**
     * 实名流程的订单号
     */
    private String outTradeNo;

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
