/*
 * Holds the body fields of the enrollCard call: an order id that the caller sets and an order type
 * that stays "ORDER" unless it is overwritten.
 */
package com.obrinor.jscizizen.net.business.tsm.enroll;

/**
 * 实体卡 enrollCard 请求入参
 */
public class TSMEnrollCardRequest{

	private String orderType = "ORDER";

	private String mainOrderId;

	public String getMainOrderId() {
		return mainOrderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
}
