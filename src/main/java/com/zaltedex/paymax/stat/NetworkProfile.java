/*
 * Collects a device's network and telephony state as JSON and answers connectivity questions for
 * the rest of the stats package. Most methods are static front ends. They read Android system
 * services directly, or forward to a helper chosen once by SDK level, or probe hidden vendor
 * telephony classes by reflection to read per-slot identifiers on dual-SIM phones. A single
 * TelephonyManager is cached in a static field, and every telephony getter creates it on first
 * use. Connectivity checks share a cached probe result so that a real socket connection is tried
 * at most once per interval. Collection methods catch their own failures and return null, false or
 * a partial result instead of throwing.
 */
package com.zaltedex.paymax.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkProfile {

	/**
	 * Last result of the socket probe in isNetworkConnected, returned between probes and after
	 * unexpected failures.
	 */
	static boolean lastConnectStatus = false;
	/**
	 * Starts one interval in the past so the first probe is never skipped: at elapsed time 1000
	 * ms, 1000 - (-300000) = 301000, which exceeds 300000.
	 */
	static long lastTry = -1 * 1000 * 60 * 5;
	/**
	 * Five minutes in milliseconds (1000 * 60 * 5 = 300000); the minimum gap between socket
	 * probes.
	 */
	static final long MIN_TRY_INTERVAL = 1000 * 60 * 5;
	/**
	 * Set once by the static block below, so every delegating method uses the same implementation
	 * for the life of the process.
	 */
	static NetworkProfileApi networkProfileApiIMPL = null;
	/**
	 * Filled lazily by init; each telephony getter checks for null first, so any of them can be
	 * called first.
	 */
	static TelephonyManager telManager = null;

	/**
	 * Indexed by the phone type integer; getPhoneTypeString falls back to the number itself when
	 * it is outside these four entries.
	 */
	private static final String[] PHONE_TYPES = new String[] { "NONE", "GSM", "CDMA", "SIP" };
	
	static {
		// The highest matching level wins: SDK 15 fails the first test and passes the second, so
		// it gets NetworkProfileApi11; anything below 5 gets the base class.
		if (Build.VERSION.SDK_INT >= 18) {
			networkProfileApiIMPL = new NetworkProfileApi18();
		} else if (Build.VERSION.SDK_INT >= 11) {
			networkProfileApiIMPL = new NetworkProfileApi11();
		} else if (Build.VERSION.SDK_INT >= 5) {
			networkProfileApiIMPL = new NetworkProfileApi5();
		} else {
			networkProfileApiIMPL = new NetworkProfileApi();
		}
	}

	private NetworkProfile() {
	}

	/**
	 * Reads two slot ids from constants on the hidden Phone class and asks the hidden
	 * getDeviceIdGemini(int) for each slot's device id. Slot data comes from getSimInfoQaulCom
	 * with the "Gemini" suffix. It returns null if the class or method is absent, or if either id
	 * is null, because trim then throws. It returns an empty array when neither id passes
	 * checkimei.
	 */
	private static JSONArray IMEI_initMtkDoubleSim(Context mContext) {
		try {
			JSONArray jsonArray = new JSONArray();
			TelephonyManager tn = (TelephonyManager) mContext.getSystemService("phone");
			Class<?> PHONE1 = Class.forName("com.android.internal.telephony.Phone");
			Field f_GEMINI_SIM_1 = null;
			Field f_GEMINI_SIM_2 = null;
			Integer SIM1 = 0;
			Integer SIM2 = 1;
			try {
				f_GEMINI_SIM_1 = PHONE1.getField("GEMINI_SIM_1");
				f_GEMINI_SIM_1.setAccessible(true);
				SIM1 = (Integer) f_GEMINI_SIM_1.get(null);
				f_GEMINI_SIM_2 = PHONE1.getField("GEMINI_SIM_2");
				f_GEMINI_SIM_2.setAccessible(true);
				SIM2 = (Integer) f_GEMINI_SIM_2.get(null);
			} catch (Exception e) {
				SIM1 = 0;
				SIM2 = 1;
			}
			Method m_getDeviceIdGemini = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", int.class);
			String imei1 = ((String) m_getDeviceIdGemini.invoke(tn, SIM1)).trim();
			String imei2 = ((String) m_getDeviceIdGemini.invoke(tn, SIM2)).trim();
			if (checkimei(imei1)) {
				jsonArray.put(getSimInfoQaulCom(TelephonyManager.class, tn, SIM1, imei1, "Gemini"));
			}
			if (checkimei(imei2)) {
				jsonArray.put(getSimInfoQaulCom(TelephonyManager.class, tn, SIM2, imei2, "Gemini"));
			}
			return jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same slot ids as IMEI_initMtkDoubleSim, but gets a separate TelephonyManager per
	 * slot through getDefault(int) and reads each with tryGetSimData. Slots whose data cannot be
	 * read are skipped. Any reflection failure, or a null device id, makes the whole method return
	 * null.
	 */
	private static JSONArray IMEI_initMtkSecondDoubleSim(Context mContext) {
		try {
			JSONArray jsonArray = new JSONArray();
			TelephonyManager tn = (TelephonyManager) mContext.getSystemService("phone");
			Class<?> PHONE1 = Class.forName("com.android.internal.telephony.Phone");
			Field f_GEMINI_SIM_1 = null;
			Field f_GEMINI_SIM_2 = null;
			Integer SIM1 = 0;
			Integer SIM2 = 1;
			try {
				f_GEMINI_SIM_1 = PHONE1.getField("GEMINI_SIM_1");
				f_GEMINI_SIM_1.setAccessible(true);
				SIM1 = (Integer) f_GEMINI_SIM_1.get(null);
				f_GEMINI_SIM_2 = PHONE1.getField("GEMINI_SIM_2");
				f_GEMINI_SIM_2.setAccessible(true);
				SIM2 = (Integer) f_GEMINI_SIM_2.get(null);
			} catch (Exception e) {
				SIM1 = 0;
				SIM2 = 1;
			}
			Method m_getDefault = TelephonyManager.class.getMethod("getDefault", int.class);
			TelephonyManager gmMgr1 = (TelephonyManager) m_getDefault.invoke(tn, SIM1);
			TelephonyManager gmMgr2 = (TelephonyManager) m_getDefault.invoke(tn, SIM2);
			String imei1 = gmMgr1.getDeviceId().trim();
			String imei2 = gmMgr2.getDeviceId().trim();
			if (checkimei(imei1)) {
				JSONObject simData = tryGetSimData(gmMgr1, imei1);
				if (simData != null) {
					jsonArray.put(simData);
				}
			}
			if (checkimei(imei2)) {
				JSONObject simData = tryGetSimData(gmMgr2, imei2);
				if (simData != null) {
					jsonArray.put(simData);
				}
			}
			return jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the "phone_msim" service through the MSimTelephonyManager class by reflection. Slots
	 * are fixed at 0 and 1, and the empty suffix makes getSimInfoQaulCom call the unsuffixed
	 * per-slot methods, such as getSubscriberId(int).
	 */
	private static JSONArray IMEI_initQualcommDoubleSim(Context mContext) {
		try {
			JSONArray jsonArray = new JSONArray();
			Class<?> ReflectMSimTelephonyManager = Class.forName("android.telephony.MSimTelephonyManager");
			Object msTelephony = mContext.getSystemService("phone_msim");
			Integer SIM1 = 0;
			Integer SIM2 = 1;
			Method m_getDeviceId = ReflectMSimTelephonyManager.getMethod("getDeviceId", int.class);
			String imei1 = ((String) m_getDeviceId.invoke(msTelephony, SIM1)).trim();
			String imei2 = ((String) m_getDeviceId.invoke(msTelephony, SIM2)).trim();
			if (checkimei(imei1)) {
				jsonArray.put(getSimInfoQaulCom(ReflectMSimTelephonyManager, msTelephony, SIM1, imei1, ""));
			}
			if (checkimei(imei2)) {
				jsonArray.put(getSimInfoQaulCom(ReflectMSimTelephonyManager, msTelephony, SIM2, imei2, ""));
			}
			return jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Asks the hidden PhoneFactory for the service name of slot 1 under the "phone" service, then
	 * looks up a second TelephonyManager by that name. The default manager is treated as the first
	 * slot. If either id is null, or a lookup fails, the method returns null.
	 */
	private static JSONArray IMEI_initSpreadDoubleSim(Context mContext) {
		try {
			JSONArray jsonArray = new JSONArray();
			Class<?> phoneFactory = Class.forName("com.android.internal.telephony.PhoneFactory");
			Method m_getServiceName = phoneFactory.getMethod("getServiceName", String.class, int.class);
			String sec_sim = (String) m_getServiceName.invoke(phoneFactory, Context.TELEPHONY_SERVICE, 1);
			TelephonyManager tm1 = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String imei1 = tm1.getDeviceId().trim();
			TelephonyManager tm2 = (TelephonyManager) mContext.getSystemService(sec_sim);
			String imei2 = tm2.getDeviceId().trim();
			if (checkimei(imei1)) {
				JSONObject simData = tryGetSimData(tm1, imei1);
				if (simData != null) {
					jsonArray.put(simData);
				}
			}
			if (checkimei(imei2)) {
				JSONObject simData = tryGetSimData(tm2, imei2);
				if (simData != null) {
					jsonArray.put(simData);
				}
			}
			return jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Accepts an id of 11 to 19 characters that is not one repeated character. A 10-character id
	 * fails on length. A 15-character run of one digit fails the sameness test. Length is measured
	 * before trimming, but sameness is checked on the trimmed text. A null id throws.
	 */
	private static Boolean checkimei(String imei) {
		Integer len = imei.length();
		if (len > 10 && len < 20 && !checkimeisame(imei.trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compares every character with the first. An empty string gives true because the loop never
	 * runs, but checkimei never passes one, since it requires more than 10 characters.
	 */
	private static Boolean checkimeisame(String IMEI) {
		char a = '0';
		Boolean result = true;

		if (IMEI.length() > 0) {
			a = IMEI.charAt(0); // 取字符串的第一个字符
		}

		int size = IMEI.length();
		for (int i = 0; i < size; i++) {
			if (a != IMEI.charAt(i)) {
				result = false;
				break;
			}
		}
		return result;
	}

	public static JSONObject getCdmaLocationJson(int sid, int nid) {
		return networkProfileApiIMPL.getCdmaLocationJson(sid, nid);
	}

	/**
	 * Returns a one-element array describing the serving cellular network: type, MCC+MNC operator
	 * code, operator name and country. It returns null when location collection is off, when
	 * neither coarse nor fine location permission is held, or when anything throws.
	 */
	public static JSONArray getCurrentBaseStation(Context context) {
		try {
			if (!Utils.LocationEnable) {
				return null;
			}
			if (Utils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") || Utils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
				if (telManager == null) {
					init(context);
				}
                JSONObject temp=new JSONObject();
                temp.put("type", getPhoneNetWorkType(context));
                temp.put("mcc", getNetworkMccMnc(context));
                temp.put("operator", getNetworkCarrierDisplayName(context));
                temp.put("country", getNetworkCountryIso(context));
                JSONArray lst = new JSONArray();
                lst.put(temp);
				return lst;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Describes the Wi-Fi access point currently joined, as a one-element array. It returns null
	 * when location collection is off, the Wi-Fi state permission is missing, Wi-Fi is off, or
	 * there is no BSSID.
	 */
	public static JSONArray getCurrentWifiAp(Context context) {
		try {
			if (!Utils.LocationEnable) {
				return null;
			}
			if (Utils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager.isWifiEnabled()) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					if (wifiInfo != null) {
						if (wifiInfo.getBSSID() == null) {
							return null;
						}
						String bssid = wifiInfo.getBSSID();
						JSONArray array = new JSONArray();
                        JSONObject temp =new JSONObject();
						// Fields are added in order inside their own catch, so a failure part way
						// through still returns the object with the fields written before it.
						try {
							temp.put("name", wifiInfo.getSSID());
							temp.put("id", bssid);
							temp.put("level", wifiInfo.getRssi());
							temp.put("hidden", wifiInfo.getHiddenSSID());
							// These are the packed integer forms the platform returns, not dotted
							// strings; the DHCP addresses below are the same.
							temp.put("ip", wifiInfo.getIpAddress());
							temp.put("speed", wifiInfo.getLinkSpeed());
							temp.put("networkId", wifiInfo.getNetworkId());
							temp.put("mac", wifiInfo.getMacAddress());
							DhcpInfo dhcp = wifiManager.getDhcpInfo();
							if (dhcp != null) {
                                JSONObject dhcpObj=new JSONObject();
                                dhcpObj.put("dns1", dhcp.dns1);
                                dhcpObj.put("dns2", dhcp.dns2);
                                dhcpObj.put("gw", dhcp.gateway);
                                dhcpObj.put("ip", dhcp.ipAddress);
                                dhcpObj.put("mask", dhcp.netmask);
                                dhcpObj.put("server", dhcp.serverAddress);
                                dhcpObj.put("leaseDuration", dhcp.leaseDuration);
                                temp.put("dhcp",dhcpObj);
							}
						} catch (Throwable e) {
                            e.printStackTrace();
						}
                        array.put(temp);
						return array;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists saved Wi-Fi networks with their key-management, auth and cipher bit sets as index
	 * arrays. An entry that throws is skipped silently. An empty result becomes null so that
	 * callers can tell "nothing" apart from an empty list.
	 */
	public static JSONArray getCurrentWifiConfig(Context context) {
		try {
			if (!Utils.LocationEnable) {
				return null;
			}
			if (Utils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				List<WifiConfiguration> configedAPs = wifi.getConfiguredNetworks();
				if (configedAPs != null) {
                    JSONArray array1=new JSONArray();
					for (WifiConfiguration ap : configedAPs) {
						try {
                            JSONObject temp=new JSONObject();
                            temp.put("networkId", ap.networkId);
                            temp.put("priority", ap.priority);
                            temp.put("name", ap.SSID);
                            temp.put("id", ap.BSSID);
                            temp.put("allowedKeyManagement", toIntArray(ap.allowedKeyManagement));
                            temp.put("allowedAuthAlgorithms", toIntArray(ap.allowedAuthAlgorithms));
                            temp.put("allowedGroupCiphers", toIntArray(ap.allowedGroupCiphers));
                            temp.put("allowedPairwiseCiphers", toIntArray(ap.allowedPairwiseCiphers));
                            array1.put(temp);
						} catch (Throwable e) {
						}
					}
                    return array1.length() > 0 ? array1 : null;
				}
			}
		} catch (Throwable e) {
		}
		return null;
	}

	public static JSONArray getCurrentWifiScannable(Context context) {
		return networkProfileApiIMPL.getCurrentWifiScannable(context);
	}

	/**
	 * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
	 * that is not loopback. It returns null if there is none, or if enumeration throws. IPv6
	 * addresses are never returned.
	 */
	public static String getLocalIpAddress(Context context) {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String getNetWorkTypeString(int networkType) {
		return networkProfileApiIMPL.getNetWorkTypeString(networkType);
	}

	public static String getNetworkCarrierDisplayName(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getNetworkOperatorName();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getNetworkCountryIso(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getNetworkCountryIso();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds one Wi-Fi entry and one cellular entry, each in its own try so a failure in one still
	 * keeps the other. It returns null only if both fail. Sub-results that come back null are
	 * dropped by JSONObject.put, so keys like "current" are absent rather than null.
	 */
	public static JSONArray getNetworkInfo(Context context) {
        JSONArray array=new JSONArray();
		try {
            JSONObject tmpObj=new JSONObject();
            tmpObj.put("type", "wifi");
            // type in [cellular,wifi]
            tmpObj.put("available", isWifiEnabled(context));
            tmpObj.put("connected", isWifiConnected(context));
            tmpObj.put("current", getCurrentWifiAp(context));
            tmpObj.put("scannable", getCurrentWifiScannable(context));
            tmpObj.put("configured", getCurrentWifiConfig(context));
            array.put(tmpObj);
		} catch (Throwable e) {
            e.printStackTrace();
		}
		try {
            JSONObject tmpObj=new JSONObject();
            tmpObj.put("type", "cellular");
            tmpObj.put("available", isMobileEnabled(context));
            tmpObj.put("connected", isMobileConnected(context));
            tmpObj.put("current", getCurrentBaseStation(context));
            tmpObj.put("scannable", getScannableBaseStations(context));
            array.put(tmpObj);
		} catch (Throwable e) {
            e.printStackTrace();
		}
		return array.length() > 0 ? array : null;
	}

	public static String getNetworkMccMnc(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getNetworkOperator();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Order matters: offline is ruled out first, then Wi-Fi, so the cellular type from the helper
	 * is reported only for a connected, non-Wi-Fi network.
	 */
	public static String getNetworkType(Context context) {
		if (!isNetworkConnected(context)) {
			return "OFFLINE";
		}
		if (isWifiConnected(context)) {
			return "WIFI";
		}
		return getPhoneNetWorkType(context);

	}

	public static String getPhoneNetWorkType(Context context) {
		return networkProfileApiIMPL.getPhoneNetWorkType(context);
	}

	/**
	 * Example: 1 gives "GSM", and 5 or -1 give "5" or "-1".
	 */
	private static String getPhoneTypeString(int pt) {
		if (pt < 0 || pt >= PHONE_TYPES.length) {
			return String.valueOf(pt);
		}
		return PHONE_TYPES[pt];
	}

	/**
	 * The location-collection switch is checked here, before the helper is called.
	 */
	public static JSONArray getScannableBaseStations(Context context) {
		if (!Utils.LocationEnable) {
			return null;
		}
		return networkProfileApiIMPL.getScannableBaseStations(context);
	}

	public static String getSimCarrierDisplayName(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getSimOperatorName();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getSimCountryIso(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getSimCountryIso();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String getSimGid1(Context context){
		return networkProfileApiIMPL.getSimGid1(context);
	}

	/**
	 * Reads one SIM slot through a multi-SIM manager by reflection, appending the suffix to each
	 * method name: "Gemini" turns getSubscriberId into getSubscriberIdGemini(int). Each field has
	 * its own catch, so a missing method just leaves that key out. Unlike tryGetSimData, no SIM
	 * country code is collected. It throws JSONException only if the first put fails.
	 */
	private static JSONObject getSimInfoQaulCom(Class<?> phoneMutiSimClass, Object mTelephonyMultiSIM, Integer simid, String imei, String nameWithoutPKG)
			throws JSONException {
		JSONObject temp = new JSONObject();
		temp.put("imei", imei);
		try {
			Method m_getSubscriberId = phoneMutiSimClass.getMethod("getSubscriberId" + nameWithoutPKG, int.class);
			// A null result is stored as an empty string; the getter is invoked a second time to
			// read the value to trim.
			temp.put("subscriberId", m_getSubscriberId.invoke(mTelephonyMultiSIM, simid) == null ? "" : ((String) m_getSubscriberId.invoke(mTelephonyMultiSIM, simid)).trim());
		} catch (Exception e1) {
		}
		try {
			Method m_getSimSerialNumber = phoneMutiSimClass.getMethod("getSimSerialNumber" + nameWithoutPKG, int.class);
			temp.put("simSerialNumber",
					m_getSimSerialNumber.invoke(mTelephonyMultiSIM, simid) == null ? "" : ((String) m_getSimSerialNumber.invoke(mTelephonyMultiSIM, simid))
							.trim());
		} catch (Exception e1) {
		}
		try {
			Method m_getDataState = phoneMutiSimClass.getMethod("getDataState" + nameWithoutPKG, int.class);
			temp.put("dataState", (Integer) m_getDataState.invoke(mTelephonyMultiSIM, simid));
		} catch (Exception e1) {
		}
		try {
			Method m_getNetworkType = phoneMutiSimClass.getMethod("getNetworkType" + nameWithoutPKG, int.class);
			// Throws if the call returns null, because it is unboxed to int; the catch then leaves
			// "networkType" out.
			temp.put("networkType", getNetWorkTypeString((int) (Integer) m_getNetworkType.invoke(mTelephonyMultiSIM, simid)));
		} catch (Exception e1) {
		}
		try {
			Method m_getNetworkOperator = phoneMutiSimClass.getMethod("getNetworkOperator" + nameWithoutPKG, int.class);
			temp.put("networkOperator", (String) m_getNetworkOperator.invoke(mTelephonyMultiSIM, simid));
		} catch (Exception e1) {
		}
		try {
			Method m_getPhoneType = phoneMutiSimClass.getMethod("getPhoneType" + nameWithoutPKG, int.class);
			temp.put("phoneType", getPhoneTypeString((int) (Integer) m_getPhoneType.invoke(mTelephonyMultiSIM, simid)));
		} catch (Exception e1) {
		}
		try {
			Method m_getSimOperator = phoneMutiSimClass.getMethod("getSimOperator" + nameWithoutPKG, int.class);
			temp.put("simOperator",
					m_getSimOperator.invoke(mTelephonyMultiSIM, simid) == null ? "" : ((String) m_getSimOperator.invoke(mTelephonyMultiSIM, simid)).trim());
		} catch (Exception e1) {
		}
		try {
			Method m_getSimOperatorName = phoneMutiSimClass.getMethod("getSimOperatorName" + nameWithoutPKG, int.class);
			temp.put("simOperatorName", m_getSimOperatorName.invoke(mTelephonyMultiSIM, simid) == null ? "" : ((String) m_getSimOperatorName.invoke(mTelephonyMultiSIM,
					simid)).trim());
		} catch (Exception e1) {

		}
		return temp;
	}

	public static String getSimMccMnc(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getSimOperator();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns whatever the version-specific helper reports; isNetworkConnected uses it to decide
	 * whether to probe through the system default proxy.
	 */
	public static boolean hasNetworkProxy() {
		return networkProfileApiIMPL.hasNetworkProxy();
	}

	/**
	 * Overwrites any cached manager; callers invoke it only when the field is still null.
	 */
	static void init(Context context) {
		telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Reports only whether cellular data is connected, which differs from isMobileEnabled below.
	 */
	public static boolean isMobileConnected(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getDataState() == TelephonyManager.DATA_CONNECTED;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Treats a ready SIM as "mobile enabled"; it does not look at the user's mobile-data setting.
	 */
	public static boolean isMobileEnabled(Context context) {
		try {
			if (telManager == null) {
				init(context);
			}
			return telManager.getSimState() == TelephonyManager.SIM_STATE_READY;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Without the network-state permission this always returns false, unlike isNetworkConnected,
	 * which falls back to a socket probe.
	 */
	public static boolean isNetworkAvaiable(Context context) {
		try {
			if (Utils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo cur = cm.getActiveNetworkInfo();
				return (cur != null && cur.isAvailable());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * With the permission, the active network's connected state is the answer when one exists.
	 * Otherwise network type 0 (mobile) decides: missing, or in any known state, means offline.
	 * Only an UNKNOWN state, or the lack of permission, leads to the socket probe. The probe is
	 * rate-limited by MIN_TRY_INTERVAL. For example, a probe at 600000 ms and a call at 700000 ms
	 * differ by 100000, so the second call reuses lastConnectStatus.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean result = false;
		try {
			if (Utils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo cur = cm.getActiveNetworkInfo();
				if (cur != null) {
					return cur.isConnected();
				}
				NetworkInfo t = cm.getNetworkInfo(0);
				if (t != null) {
					if (!t.getState().equals(NetworkInfo.State.UNKNOWN)) {
						return false;
					}
				} else {
					return false;
				}
			}
			if ((SystemClock.elapsedRealtime() - lastTry) > MIN_TRY_INTERVAL) {
				// The timestamp is updated before connecting, so a failed or slow probe also
				// starts a new interval.
				lastTry = SystemClock.elapsedRealtime();
				Socket s = null;
				// The connect blocks the calling thread. Any exception, including a connect
				// refused by the platform, counts as offline.
				try {
					if (hasNetworkProxy()) {
						s = new Socket(Proxy.getDefaultHost(), Proxy.getDefaultPort());
					} else {
						s = new Socket("www.baidu.net", 80);
					}
					result = true;
				} catch (Exception e) {
					result = false;
				} finally {
					if (s != null) {
						try {
							s.close();
						} catch (Exception e) {
						}
					}
				}
				lastConnectStatus = result;
			} else {
				result = lastConnectStatus;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			result = lastConnectStatus;
		}
		return result;

	}

	/**
	 * True only when the active network is Wi-Fi and connected. A joined but inactive Wi-Fi
	 * network reports false.
	 */
	public static boolean isWifiConnected(Context context) {
		try {
			if (Utils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo cur = cm.getActiveNetworkInfo();
				return (cur != null && ConnectivityManager.TYPE_WIFI == cur.getType() && cur.isConnected());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks only whether the Wi-Fi radio is on, with no permission check and no connection test.
	 */
	public static boolean isWifiEnabled(Context context) {
		try {
			WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			return wifiMng.isWifiEnabled();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Converts set bit positions into their indexes: bits 1 and 3 give [1,3]. A null or empty set
	 * gives null, so the key is dropped when stored.
	 */
	private static JSONArray toIntArray(BitSet bitSet) {
		if (bitSet == null || bitSet.cardinality() < 1) {
			return null;
		}
		JSONArray ja=new JSONArray();
		for (int i = bitSet.nextSetBit(0); i >= 0; i = bitSet.nextSetBit(i + 1)) {
			ja.put(i);
		}
		return ja;
	}

	/**
	 * Gathers per-SIM data from the default "phone" service, then "phone1", then "phone2", then
	 * one vendor helper. Each identifier is added only once, tracked in imei_List. The primary id
	 * is trimmed before the check, while the "phone1" and "phone2" ids are compared as returned. A
	 * null primary id throws into the outer catch, which returns whatever has been collected so
	 * far, possibly empty. The array returned is never null.
	 */
	public static JSONArray tryGetDoubleSimInfo(Context context) {
		JSONArray jsonArray = new JSONArray();
		try {
			TelephonyManager tn = (TelephonyManager) context.getSystemService("phone");
			String imei = tn.getDeviceId();
			List<String> imei_List = new ArrayList<String>();
			if (checkimei(imei.trim())) {
				imei_List.add(imei.trim());
				JSONObject simData = tryGetSimData(tn, imei);
				if (simData != null) {
					jsonArray.put(simData);
				}
			}
			try {
				TelephonyManager tn1 = (TelephonyManager) context.getSystemService("phone1");
				String imei1 = tn1.getDeviceId();
				if (imei1 != null) {
					if (checkimei(imei1)) {
						if (!imei_List.contains(imei1)) {
							imei_List.add(imei1);
							JSONObject simData = tryGetSimData(tn1, imei1);
							if (simData != null) {
								jsonArray.put(simData);
							}
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			try {
				TelephonyManager tn2 = (TelephonyManager) context.getSystemService("phone2");
				String imei2 = tn2.getDeviceId();
				if (imei2 != null) {
					if (checkimei(imei2)) {
						if (!imei_List.contains(imei2)) {
							imei_List.add(imei2);
							JSONObject simData = tryGetSimData(tn2, imei2);
							if (simData != null) {
								jsonArray.put(simData);
							}
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// All four vendor probes run, and the last non-null result replaces the earlier ones.
			// Priority is MTK Gemini, then MTK getDefault, then Spread, then Qualcomm. An empty
			// but non-null array still replaces a lower-priority result.
			JSONArray qualcommArray = IMEI_initQualcommDoubleSim(context);
			JSONArray spreadArray = IMEI_initSpreadDoubleSim(context);
			if (spreadArray != null) {
				qualcommArray = spreadArray;
			}
			JSONArray mtkSecondArray = IMEI_initMtkSecondDoubleSim(context);
			if (mtkSecondArray != null) {
				qualcommArray = mtkSecondArray;
			}
			JSONArray mtdArray = IMEI_initMtkDoubleSim(context);
			if (mtdArray != null) {
				qualcommArray = mtdArray;
			}
			// getString throws if an entry has no "imei", but every vendor builder writes that key
			// first.
			if (qualcommArray != null && qualcommArray.length() > 0) {
				for (int i = 0; i < qualcommArray.length(); i++) {
					JSONObject simData = qualcommArray.getJSONObject(i);
					String imei1 = simData.getString("imei");
					if (!imei_List.contains(imei1)) {
						imei_List.add(imei1);
						jsonArray.put(simData);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * Reads one manager's subscriber, SIM and network fields. Null strings become "" except
	 * networkOperator, whose key is dropped when null. Any throw, such as a security exception
	 * when phone-state permission is missing, returns null, and callers skip the slot.
	 */
	private static JSONObject tryGetSimData(TelephonyManager tn, String imei) {
		try {
            JSONObject temp=new JSONObject();
            temp.put("imei", imei.trim());
            temp.put("subscriberId", tn.getSubscriberId() == null ? "" : tn.getSubscriberId());
            temp.put("simSerialNumber", tn.getSimSerialNumber() == null ? "" : tn.getSimSerialNumber());
            temp.put("dataState", tn.getDataState());
            temp.put("networkType", getNetWorkTypeString(tn.getNetworkType()));
            temp.put("networkOperator", tn.getNetworkOperator());
            temp.put("phoneType", getPhoneTypeString(tn.getPhoneType()));
            temp.put("simOperator", tn.getSimOperator() == null ? "" : tn.getSimOperator());
            temp.put("simOperatorName", tn.getSimOperatorName() == null ? "" : tn.getSimOperatorName());
            temp.put("simCountryIso", tn.getSimCountryIso() != null ? tn.getSimCountryIso() : "");
            return temp;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

}
