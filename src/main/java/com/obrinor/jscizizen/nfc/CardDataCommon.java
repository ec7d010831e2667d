/*
 * Static holders for DESFire file contents, shared across the process.
 */
package com.obrinor.jscizizen.nfc;

/**
 * DESFire 卡读到的各文件内容（去掉状态字）
 */
public class CardDataCommon {
	public static String walletInfo;
	public static String blackList;
	public static String saleInfo;
	public static String rechargeInfo;
	public static String cardFileInfo;
	public static String cardData;

	/**
	 * 钱包文件前 8 位为有效期
	 */
	public static void parseWalletInfo() {
		// walletInfo must be set and hold at least 8 characters, or this throws.
		AppConfig.validDate = walletInfo.substring(0, 8);
	}
}
