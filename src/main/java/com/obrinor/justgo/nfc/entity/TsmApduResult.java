/*
 * Mutable holder for a TSM reply. It carries order and transaction numbers with their creation
 * times on two sides, city, card and SE identifiers, result codes and a message. It also holds a
 * list of ApduMode entries, each pairing a command string with a regular expression for its
 * expected status. Every field is a plain string or list set by a setter with no validation.
 */
package com.obrinor.justgo.nfc.entity;

import java.util.List;

public class TsmApduResult {
	
	private String apduType; //apdu类型
	private String cardType; //卡类型
	private String cityID; //城市编码
	private String orderID; //服务器订单号
	/**
	 * Kept separate from resultCode below, and the class stores both without deriving one from the
	 * other.
	 */
	private String responseCode; //业务结果代码
	private String resultCode; //服务器返回码
	private String resultMsg; //服务器返回信息
	private String seID; //SE ID
	private String spTransNum; //SP侧的交易序列号
	private String spTransTime; //SP订单创建时间
	private String ytTransNum; //yt侧交易序列号
	private String ytTransTime;  //yt端订单创建时间
	/**
	 * Null until setApduModelList is called. The getter hands back the same list instance, so any
	 * change a caller makes to it shows here.
	 */
	private List<ApduMode> apduModelList;
	
	public String getApduType() {
		return apduType;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCityID() {
		return cityID;
	}
	public String getOrderID() {
		return orderID;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public String getResultCode() {
		return resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public String getSeID() {
		return seID;
	}
	public String getSpTransNum() {
		return spTransNum;
	}
	public String getSpTransTime() {
		return spTransTime;
	}
	public String getYtTransNum() {
		return ytTransNum;
	}
	public String getYtTransTime() {
		return ytTransTime;
	}
	public void setApduType(String apduType) {
		this.apduType = apduType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public void setSeID(String seID) {
		this.seID = seID;
	}
	public void setSpTransNum(String spTransNum) {
		this.spTransNum = spTransNum;
	}
	public void setSpTransTime(String spTransTime) {
		this.spTransTime = spTransTime;
	}
	public void setYtTransNum(String ytTransNum) {
		this.ytTransNum = ytTransNum;
	}
	public void setYtTransTime(String ytTransTime) {
		this.ytTransTime = ytTransTime;
	}
	
	public List<ApduMode> getApduModelList() {
		return apduModelList;
	}
	
	public void setApduModelList(List<ApduMode> apduModelList) {
		this.apduModelList = apduModelList;
	}
	
	@Override
	public String toString() {
		// Gives the default class name and hash code, not the field values.
		return super.toString();
	}
	
	
}
