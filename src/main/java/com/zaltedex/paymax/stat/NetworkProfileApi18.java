/*
 * Collects Wi-Fi access points and every cell the radio reports as JSON, and reads the SIM's group
 * ID level 1, each only when the needed permission is held. The Wi-Fi scan can block the caller
 * for up to two seconds while it waits for fresh results. Cell collection falls back to the
 * parent's neighboring-cell list when no location permission is held or when reading cells throws.
 */
package com.zaltedex.paymax.stat;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkProfileApi18 extends NetworkProfileApi11 {
	protected NetworkProfileApi18() {
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public JSONArray getCurrentWifiScannable(Context context) {
		try {
			// No permission or any thrown error yields null instead of an empty array.
			if (!Utils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
				return null;
			}
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Scanning is still possible with Wi-Fi off when the system allows background scans.
			if (!(wifi.isWifiEnabled() || wifi.isScanAlwaysAvailable())) {
				return null;
			}

			// Without CHANGE_WIFI_STATE no new scan is started, and the last cached results are
			// read instead.
			if (Utils.hasPermission(context, Manifest.permission.CHANGE_WIFI_STATE)) {
				try {
					final Object lock = new Object();
					IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
					// The receiver wakes the waiting thread when results arrive and unregisters
					// itself in finally, so it fires at most once.
					context.registerReceiver(new BroadcastReceiver() {

						@Override
						public void onReceive(Context receiverContext, Intent intent) {
							try {
								synchronized (lock) {
									try {
										lock.notifyAll();
									} catch (Exception e) {

									} finally {
										context.unregisterReceiver(this);
									}
								}
							} catch (Throwable e) {
							}

						}
					}, intentFilter);
					wifi.startScan();
					// wait up to two seconds for the scan results broadcast
					synchronized (lock) {
						// Returns on the broadcast or after 2000 ms, whichever comes first; either
						// way the code continues to read whatever results the manager holds.
						lock.wait(2000);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}

			List<ScanResult> scanResults = wifi.getScanResults();
			if (scanResults == null) {
				return null;
			}
			JSONArray aps = new JSONArray();
			for (ScanResult result : scanResults) {
				// skip weak access points
				if (result.level < -85) {
					continue;
				}
				JSONObject ap = new JSONObject();
				try {
					ap.put("id", result.BSSID);
					ap.put("name", result.SSID);
					ap.put("level", result.level);
					ap.put("freq", result.frequency);
					ap.put("ts", result.timestamp);
					aps.put(ap);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			return aps;

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public JSONArray getScannableBaseStations(Context context) {
		// Either location permission is enough; with neither, control goes straight to the
		// parent's neighboring-cell lookup.
		if (Utils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
				|| Utils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			try {
				if (telManager == null) {
					init(context);
				}
				JSONArray cells = new JSONArray();
				List<CellInfo> cellInfos = telManager.getAllCellInfo();
				// A null list returns null at once, without trying the parent's lookup.
				if (cellInfos == null) {
					return null;
				}

				int size = cellInfos.size();
				for (int i = 0; i < size; i++) {
					CellInfo cellInfo = cellInfos.get(i);
					try {
						JSONObject cell = new JSONObject();
						cell.put("registered", cellInfo.isRegistered());
						cell.put("ts", cellInfo.getTimeStamp());
						String tp = null;

						// -1 marks a field the cell type does not supply; such fields are left out
						// of the JSON below.
						int systemId = -1;
						int netId = -1;
						int basestationId = -1;
						int mcc = -1;
						int mnc = -1;
						CellSignalStrength ss = null;
						if (cellInfo instanceof CellInfoGsm) {

							CellInfoGsm tmp = (CellInfoGsm) cellInfo;
							CellIdentityGsm ci = tmp.getCellIdentity();
							// For GSM the location area code is stored as systemId and the cell ID
							// as networkId.
							systemId = ci.getLac();
							netId = ci.getCid();
							mcc = ci.getMcc();
							mnc = ci.getMnc();
							ss = tmp.getCellSignalStrength();
							tp = "GSM";

						} else if (cellInfo instanceof CellInfoCdma) {
							CellInfoCdma tmp = (CellInfoCdma) cellInfo;
							CellIdentityCdma ci = tmp.getCellIdentity();
							systemId = ci.getSystemId();
							netId = ci.getNetworkId();
							basestationId = ci.getBasestationId();

							CellSignalStrengthCdma ssc = tmp.getCellSignalStrength();
							cell.put("cdmaDbm", ssc.getCdmaDbm());
							ss = ssc;
							cell.put("cdmaDbm", ssc.getCdmaDbm());
							cell.put("cdmaEcio", ssc.getCdmaEcio());
							cell.put("evdoDbm", ssc.getEvdoDbm());
							cell.put("evdoEcio", ssc.getEvdoEcio());
							cell.put("evdoSnr", ssc.getEvdoSnr());

							// The CDMA cell's latitude and longitude are wrapped by
							// getCdmaLocationJson.
							cell.put("location", getCdmaLocationJson(ci.getLatitude(), ci.getLongitude()));
							tp = "CDMA";
						} else if (cellInfo instanceof CellInfoWcdma) {
							tp = "WCDMA";
							CellInfoWcdma tmp = (CellInfoWcdma) cellInfo;
							CellIdentityWcdma ci = tmp.getCellIdentity();
							systemId = ci.getLac();
							netId = ci.getCid();
							basestationId = ci.getPsc();
							mcc = ci.getMcc();
							mnc = ci.getMnc();
							ss = tmp.getCellSignalStrength();
						} else if (cellInfo instanceof CellInfoLte) {
							tp = "LTE";
							CellInfoLte tmp = (CellInfoLte) cellInfo;
							CellIdentityLte ci = tmp.getCellIdentity();
							// For LTE the tracking area code, physical cell ID and cell identity
							// fill the three generic ID fields.
							systemId = ci.getTac();
							netId = ci.getPci();
							basestationId = ci.getCi();
							mcc = ci.getMcc();
							mnc = ci.getMnc();
							ss = tmp.getCellSignalStrength();
						}
						if (systemId != -1) {
							cell.put("systemId", systemId);
						}
						if (netId != -1) {
							cell.put("networkId", netId);
						}
						if (basestationId != -1) {
							cell.put("basestationId", basestationId);
						}
						if (mcc != -1) {
							cell.put("mcc", mcc);
						}
						if (mnc != -1) {
							cell.put("mnc", mnc);
						}
						if (ss != null) {
							cell.put("asuLevel", ss.getAsuLevel());
							cell.put("dbm", ss.getDbm());
						}
						// Stays null for any other CellInfo subclass, so "type" is dropped from
						// that entry.
						cell.put("type", tp);

						cells.put(cell);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}

				// An empty result is reported as null, not as an empty array.
				return cells.length() > 0 ? cells : null;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// Reached only when no location permission is held or an error escaped the per-cell
		// handling.
		return super.getScannableBaseStations(context);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public String getSimGid1(Context context) {
		if (Utils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
			if (telManager == null) {
				init(context);
			}
			// Without READ_PHONE_STATE the method returns null and never touches the telephony
			// manager.
			return telManager.getGroupIdLevel1();
		}
		return null;
	}
}
