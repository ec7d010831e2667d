/*
 * Holds card and application values as public static fields, so every class in the process reads
 * and writes one shared copy.
 */
package com.obrinor.jscizizen.nfc;

/**
 * 读卡过程中的卡片与应用参数（进程内共享）
 */
public class AppConfig {
	/**
	 * All fields are null (cardType 0) until something sets them. For example, validDate is set by
	 * CardDataCommon.parseWalletInfo.
	 */
	public static String appId;
	public static String appKey;
	public static String appSecret;
	public static String deviceId;
	public static String cardUid;
	public static String appNo;
	public static String validDate;
	public static String cardSubType;
	public static String cardNumber;
	public static String cardExpiry;
	public static String cardSeq;
	public static String serialNo;
	public static String cardVersion;
	public static String issuerCode;
	public static String cityCode;
	public static String cardKind;
	public static String resultData;
	public static String cardNo;
	public static String appCity;
	public static String cardFullCode;
	public static String terminalCode;
	/**
	 * 0 未确定，1 DESFire 卡，2 CPU 卡
	 */
	public static int cardType;
}
