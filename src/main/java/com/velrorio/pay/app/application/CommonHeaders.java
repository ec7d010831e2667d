/*
 * Fills one process-wide header map with fixed codes and with values read from the device, the
 * network, the app version and AppConfig. The map is static and mutable, so code such as
 * ApplicationController can add keys after initHeaders runs, and anything holding the map sees
 * those additions.
 */
package com.velrorio.pay.app.application;

import android.content.Context;
import android.text.TextUtils;

import com.velrorio.pay.app.config.AppConfig;
import com.velrorio.pay.utils.AppVersion;
import com.velrorio.pay.utils.DeviceInfo;
import com.velrorio.pay.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonHeaders {

	/**
	 * Shared by every caller; HashMap.put replaces an existing value, so calling initHeaders again
	 * refreshes each key instead of adding duplicates.
	 */
	public static Map<String, String> headers = new HashMap<>();

	public static void initHeaders(Context context) {

		//用户平台
		headers.put("plat", "0");
		//系统渠道
		headers.put("channel", "0");
		//内容类型
		headers.put("contentTyp", "text/html");
		//设备型号
		headers.put("deviceMod", DeviceInfo.getDeviceModel());
		//设备号
		headers.put("deviceID", DeviceInfo.getDeviceId(context));
		//操作系统
		headers.put("opSys", "0");
		//操作系统版本
		headers.put("opSysVer", DeviceInfo.getOsVersion());
		//网络类型
		headers.put("networkTyp", String.valueOf(NetworkUtils.getNetworkType(context)));
		//网络服务商名称
		headers.put("netServiceMer", DeviceInfo.getCarrierName(context));
		//ＩＰ地址
		String ipAddress = NetworkUtils.getIpAddress();
		if (TextUtils.isEmpty(ipAddress)){
			ipAddress = "127.0.0.1";
		}
		headers.put("ipAddress",ipAddress);
		//设备语言
		headers.put("deviceLanguage",DeviceInfo.getLanguage(context));
		//客户端版本
		headers.put("clientVer", String.valueOf(AppVersion.getVersionCode(context)));
		//字符集
		headers.put("characterSet", "02");
		//sdk版本
		headers.put("sdkVersion", AppConfig.sdkVersion);
		//token
		headers.put("token","");
	}
}
