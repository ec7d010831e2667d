package com.velrorio.pay.app.config;

import android.os.Environment;

import java.io.File;

/**
 * 系统说明: 系统全局的数据保存
 */

public class AppConfig {
	/**
	 * 密钥（十六进制）
	 */
	public static String key = "ae0f9e842e6d9556db501a4780d16adb1db1212b1f36c2296fabe6ccbb9c401fdcff2f6fa544226dc305ac9aee0f2847a1b88955aa98767d180e9528c187b20e784ada4496a3165427db7e1476ef5b5a81ef8182e24b526f421a7c57ad6e56b29ca19e8539a5f9525a9daeb5aa1ac90db0cc155c747ed20eae5729480385fa3d";
	/**
	 * SD卡路径
	 */
	public static File storageDir = Environment.getExternalStorageDirectory();
	/**
	 * 接口服务器地址
	 */
	public static String baseUrl = System.getProperty("jscard.pay.gateway.url", "https://gateway.example") + "/mca/mrpay/";
	/**
	 * 接口名称的后缀
	 */
	public static String pageSuffix = ".xhtml";
	/**
	 * sdk的版本号
	 */
	public static String sdkVersion = "1.1.1";

	/**
	 * sdk debug
	 */
	public static Boolean debugMode = false;

	/**
	 * 绑卡订单已提交
	 */
	public static boolean bindOrderSuccess = false;
}
