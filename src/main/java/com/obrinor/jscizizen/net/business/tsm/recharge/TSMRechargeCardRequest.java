/*
 * Carries the body of the electronic-wallet recharge call: card number, balance in fen, order id
 * and order type, plus an optional nested block of physical-card attributes and a psgnCode. All
 * values are plain strings that are set and read through accessors, with no checks or conversion.
 * ScanEntityCardActivity.startTsmRecharge fills the card number, balance and order id, and leaves
 * the rest at their defaults.
 */
package com.obrinor.jscizizen.net.business.tsm.recharge;

/**
 * 电子钱包充值入参
 */
public class TSMRechargeCardRequest{

	/**
	 * Defaults to "ORDER", so a caller that never calls setOrderType still sends that value.
	 */
	private String orderType = "ORDER";
	/**
	 * 卡号
	 */
	private String cardNumber;
	/**
	 * 余额,分为单位
	 */
	private String balance;

	/**
	 * 订单Id
	 */
	private String mainOrderId;

	/**
	 * 实体卡充值实体卡信息
	 */
	private NJEntityCardInfo physicalCardInfo;

	private String psgnCode;
	/**
	 * 卡号
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * 订单类型
	 */
	public String getOrderType() {
		return orderType;
	}

	/**
	 * 余额,分为单位
	 */
	public String getBalance() {
		return balance;
	}

	/**
	 * 订单Id
	 */
	public String getMainOrderId() {
		return mainOrderId;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * The caller has to convert to fen first. startTsmRecharge passes the card balance times 100
	 * as text, so "12.34" arrives here as "1234".
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public NJEntityCardInfo getPhysicalCardInfo() {
		return physicalCardInfo;
	}

	public String getPsgnCode() {
		return psgnCode;
	}

	public void setPhysicalCardInfo(NJEntityCardInfo physicalCardInfo) {
		this.physicalCardInfo = physicalCardInfo;
	}

	public void setPsgnCode(String psgnCode) {
		this.psgnCode = psgnCode;
	}
	/**
	 * Plain holder for the physical card's attributes, sent as the physicalCardInfo field; every
	 * value is kept as a string, dates and terms included.
	 */
	public static class NJEntityCardInfo {
		/**
		 *卡内市民卡号
		 */
		private String psgnCardNo;

		/**
		 *别名卡号
		 */
		private String aliasCardNo;
		/**
		 *城市代码
		 */
		private String cityCode;
		/**
		 *卡片种类
		 */
		private String cardClass;
		/**
		 *用户类型
		 */
		private String custClass;
		/**
		 *发行地区代码
		 */
		private String attribution;
		/**
		 *启用时间
		 */
		private String enableDate;
		/**
		 *有效时长
		 */
		private String validTerm;

		public String getAliasCardNo() {
			return aliasCardNo;
		}

		public String getAttribution() {
			return attribution;
		}

		public String getCardClass() {
			return cardClass;
		}

		public String getCityCode() {
			return cityCode;
		}

		public String getCustClass() {
			return custClass;
		}

		public String getEnableDate() {
			return enableDate;
		}

		public String getPsgnCardNo() {
			return psgnCardNo;
		}

		public String getValidTerm() {
			return validTerm;
		}

		public void setAliasCardNo(String aliasCardNo) {
			this.aliasCardNo = aliasCardNo;
		}

		public void setAttribution(String attribution) {
			this.attribution = attribution;
		}

		public void setCardClass(String cardClass) {
			this.cardClass = cardClass;
		}

		public void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}

		public void setCustClass(String custClass) {
			this.custClass = custClass;
		}

		public void setEnableDate(String enableDate) {
			this.enableDate = enableDate;
		}

		public void setPsgnCardNo(String psgnCardNo) {
			this.psgnCardNo = psgnCardNo;
		}

		public void setValidTerm(String validTerm) {
			this.validTerm = validTerm;
		}
	}
}
