/*
 * Holds the union order response: main order id, processing time, total amount and payInfo, all as
 * raw strings. CreateTrOrderAction and RePayTrOrderAction both bind their responses to this class,
 * so a change here affects both calls.
 */
package com.obrinor.jscizizen.net.business.order.create;

/**
 * 功能：创建银联交通订单响应
 */

public class CreateTrOrderResult {
	private String mainOrderId;
	private String processingTime;
	private String totalAmount;
	private String payInfo;
	
	public String getMainOrderId() {
		return mainOrderId;
	}
	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}
	public String getProcessingTime() {
		return processingTime;
	}
	public void setProcessingTime(String processingTime) {
		this.processingTime = processingTime;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getPayInfo() {
		return payInfo;
	}
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

    
}
