/*
 * Reports the phone's network type as a name and checks whether a default proxy host is set.
 * getPhoneNetWorkType lazily fills the protected telManager through init, then maps its numeric
 * type to a name. The cell, Wi-Fi and SIM group methods return null here; subclasses override them
 * and share the same telManager field and lazy init.
 */
package com.zaltedex.paymax.stat;

import android.content.Context;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkProfileApi {

	/**
	 * Indexed by TelephonyManager's network type code, so code 13 maps to "LTE".
	 */
	private static final String[] NETWORK_TYPES = { "UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A",
			"1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP" };

	protected TelephonyManager telManager;

	protected NetworkProfileApi() {
	}

	/**
	 * The coordinates are stored unchanged; a put failure leaves a partially filled object rather
	 * than throwing.
	 */
	public JSONObject getCdmaLocationJson(int lat, int lng) {
		JSONObject location = new JSONObject();
		try {
			location.put("lat", lat);
			location.put("lng", lng);
			location.put("unit", "qd");
		} catch (Throwable e) {
		}
		return location;
	}

	/**
	 * Codes outside the table, such as 20 or -1, come back as their decimal text.
	 */
	public String getNetWorkTypeString(int tp) {
		if (tp >= 0 && tp < NETWORK_TYPES.length) {
			return NETWORK_TYPES[tp];
		} else {
			return String.valueOf(tp);
		}

	}

	public String getPhoneNetWorkType(Context ctx) {

		// Stays "UNKNOWN" if init or the lookup throws.
		String type = NETWORK_TYPES[0];
		try {
			if (telManager == null) {
				init(ctx);
			}
			type = getNetWorkTypeString(telManager.getNetworkType());
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return type;
	}

	public JSONArray getScannableBaseStations(Context context) {
		return null;
	}

	public JSONArray getCurrentWifiScannable(Context context) {
		return null;
	}

	public boolean hasNetworkProxy() {
		String host = Proxy.getDefaultHost();
		return !TextUtils.isEmpty(host);

	}

	public String getSimGid1(Context ctx) {
		return null;
	}

	protected void init(Context ctx) {
		telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
