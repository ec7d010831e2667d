package com.velrorio.pay.response;

/**
 * 银行卡支付结果，应答字段与账户支付相同
 */
public class CardPayResult extends AccountPayResult {
}
