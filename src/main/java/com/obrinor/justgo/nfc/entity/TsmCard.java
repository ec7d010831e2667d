package com.obrinor.justgo.nfc.entity;

import android.text.TextUtils;

import app.common.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tsm卡对象
 */
public class TsmCard implements Serializable {

	/**
	 * 交易记录
	 */
	private ArrayList<CardRecord> cardRecords;

	/**
	 * 应用启用日期
	 */
	private String startDate;

	/**
	 * 应用有效期
	 */
	private String validityDate;

	/**
	 * 卡余额
	 */
	private String balance;

	/**
	 * 卡商编码
	 */
	private String cardIssuerCode;

	/**
	 * 卡号
	 */
	private String cardNo;

	/**
	 * 卡状态
	 */
	private String cardStatus;

	/**
	 * SE信息
	 */
	private String cplc;

	/**
	 * 对外支持的业务类型
	 */
	private String busType;

	/**
	 * 卡商业务类型
	 */
	private String cardBusiness;

	/**
	 * 卡商名 （卡的名字）
	 */
	private String setsmCode;

	/**
	 * Never returns null: an unset or empty balance comes back as an empty string.
	 */
	public String getBalance() {
		return TextUtils.isEmpty(balance) ? "" : balance;
	}

	public String getBusType() {
		return busType;
	}

	/**
	 * 获取卡业务信息
	 * 
	 * @return cardBusiness 卡业务信息
	 */
	public String getCardBusiness() {
		return cardBusiness;
	}

	/**
	 * 获取卡商编码
	 * 
	 * @return cardIssuerCode 卡商编码
	 */
	public String getCardIssuerCode() {
		return cardIssuerCode;
	}

	/**
	 * 获取卡号
	 * 
	 * @return cardNo 卡号
	 */
	public String getCardNo() {
		return cardNo;
	}

	/**
	 * 获取交易记录
	 * 
	 * @return cardRecords 交易记录
	 */
	public ArrayList<CardRecord> getCardRecords() {
		// Created on first access, so callers can add records without a null check; the list is
		// shared, not copied.
		if (cardRecords == null) {
			cardRecords = new ArrayList<CardRecord>();
		}
		return cardRecords;
	}

	/**
	 * 获取卡状态
	 * 
	 * @return cardStatus 卡状态
	 */
	public String getCardStatus() {
		return cardStatus;
	}

	/**
	 * 获取SE信息
	 * 
	 * @return cplc SE信息
	 */
	public String getCplc() {
		return cplc;
	}

	/**
	 * 获取卡商名称
	 * 
	 * @return setsmCode 卡商名称
	 */
	public String getSetsmCode() {
		return setsmCode;
	}

	/**
	 * 获取应用启用时间
	 * 
	 * @return 应用启用时间
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * 获取应用有效期
	 * 
	 * @return 应用有效期
	 */
	public String getValidityDate() {
		return validityDate;
	}

	/**
	 * Takes an amount in fen and stores it as yuan text, e.g. 1050 gives the formatted value for
	 * 10.50.
	 */
	public void setBalance(int balance) {
		this.balance = CommonUtils.formatFenToYuan("" + balance);
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	/**
	 * 设置卡业务信息
	 * 
	 * @param cardBusiness 卡业务信息
	 */
	public void setCardBusiness(String cardBusiness) {
		this.cardBusiness = cardBusiness;
	}

	/**
	 * 设置卡商编码
	 * 
	 * @param cardIssuerCode 卡商编码
	 */
	public void setCardIssuerCode(String cardIssuerCode) {
		this.cardIssuerCode = cardIssuerCode;
	}

	/**
	 * 设置卡号
	 * 
	 * @param cardNo 卡号
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * 设置交易记录
	 * 
	 * @param cardRecords 交易记录
	 */
	public void setCardRecords(ArrayList<CardRecord> cardRecords) {
		this.cardRecords = cardRecords;
	}

	/**
	 * 设置卡状态
	 * 
	 * @param cardStatus 卡状态
	 */
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	/**
	 * 设置SE信息
	 * 
	 * @param cplc SE信息
	 */
	public void setCplc(String cplc) {
		this.cplc = cplc;
	}

	/**
	 * 设置卡商名称
	 * 
	 * @param setsmCode 卡商名称
	 */
	public void setSetsmCode(String setsmCode) {
		this.setsmCode = setsmCode;
	}

	/**
	 * 设置应用启用日期
	 * 
	 * @param startDate 应用启用日期
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * 设置应用有效期
	 * 
	 * @param validityDate 应用有效期
	 */
	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}

	/**
	 * Stores the text as given with no unit conversion, unlike the int overload.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

}
