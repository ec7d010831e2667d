package com.obrinor.jscizizen.net.business.order.smk;

/**
 *
 * 支付预下单
 */
public class PreOrderSMKResult {
}
