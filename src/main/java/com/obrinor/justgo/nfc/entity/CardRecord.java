package com.obrinor.justgo.nfc.entity;

import java.io.Serializable;

/**
 * Serializable, so a TsmCard holding a list of these records can itself be serialized.
 */
public class CardRecord implements Serializable {

	/**
	 * 交易金额
	 */
	private String amount;

	/**
	 * 卡类型
	 */
	private String cardType;

	/**
	 * 交易时间
	 */
	private String dateTime;

	/**
	 * 记录来源
	 */
	private String source;

	/**
	 * 获取交易金额
	 * 
	 * @return 交易金额
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 获取卡类型
	 * 
	 * @return 卡类型
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * 获取交易时间
	 * 
	 * @return 交易时间
	 */
	public String getDateTime() {
		return dateTime;
	}

	/**
	 * 获取记录来源
	 * 
	 * @return 记录来源
	 */
	public String getSource() {
		return source;
	}

	/**
	 * 设置交易金额
	 * 
	 * @param amount 交易金额
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 设置卡类型
	 * 
	 * @param cardType 卡类型
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * 设置交易时间
	 * 
	 * @param dateTime 交易时间
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * 设置记录来源
	 * 
	 * @param source 记录来源
	 */
	public void setSource(String source) {
		this.source = source;
	}

}
