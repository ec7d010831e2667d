/*
 * Lists neighboring cells through the older getNeighboringCellInfo call when a location permission
 * is held. Each cell becomes a JSON object with its area, cell and scrambling codes, signal value
 * and network type name.
 */
package com.zaltedex.paymax.stat;

import android.Manifest;
import android.content.Context;
import android.telephony.NeighboringCellInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkProfileApi5 extends NetworkProfileApi {

	protected NetworkProfileApi5() {
	}

	@Override
	public JSONArray getScannableBaseStations(Context context) {

		if (Utils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
				|| Utils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
			try {
				if (telManager == null) {
					init(context);
				}
				JSONArray cells = new JSONArray();
				// A null list returns null directly, without falling back to the base stub.
				List<NeighboringCellInfo> cellInfos = telManager.getNeighboringCellInfo();
				if (cellInfos == null) {
					return null;
				}
				int size = cellInfos.size();
				for (int i = 0; i < size; i++) {
					NeighboringCellInfo cellInfo = cellInfos.get(i);
					try {
						JSONObject cell = new JSONObject();
						// These getters report unknown values with their own sentinel, which is
						// stored as is.
						cell.put("systemId", cellInfo.getLac());
						cell.put("netId", cellInfo.getCid());
						cell.put("basestationId", cellInfo.getPsc());

						// The RSSI value is stored under the asuLevel key.
						cell.put("asuLevel", cellInfo.getRssi());
						cell.put("type", getNetWorkTypeString(cellInfo.getNetworkType()));
						cells.put(cell);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}

				// An empty list becomes null so callers need only one "nothing found" check.
				return cells.length() > 0 ? cells : null;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		// Reached when no location permission is held or an error escapes; the base method returns
		// null.
		return super.getScannableBaseStations(context);
	}

}
