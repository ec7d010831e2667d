package com.zaltedex.paymax.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * This class is to return a device identifier based on device signature.
 */
public class DeviceId {
    static String devId;

    /**
     * Return an id generated from the device signature. The signature is
     * composed of IMEI, Mac address and Android Id joined with '-', and the
     * id is "3" followed by the MD5 of that signature.
     * 
     * @param context
     * @return the generated id.
     */
    private static String generateDevId(Context context) {
        return "3" + Utils.md5(getDeviceSignature(context));
    }

    /**
     * Get device id (a.k.a: Android Id).
     */
    public static String getAndroidId(Context context) {
    	try {
    			
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	
    	return null;
    }

    /**
     * Return the stored device id, or generate a new one based on device
     * signature. The logic obeys following rules:
     * <ul>
     * <li>The id is looked up in the shared preferences, in files under the
     * root folders and in a file on the external storage.</li>
     * <li>To ensure the consistence of the id for the same device, the first
     * valid id found is taken.</li>
     * <li>If no valid id is found, a new one is generated from IMEI, Mac
     * address and Android Id.</li>
     * <li>The resulting id is written back to every place where it is
     * missing or different.</li>
     * </ul>
     * 
     * @param context
     * @return a device id, composed with all valid hex chars.
     */
    public static synchronized String getDeviceId(Context context) {
        if (devId == null) {
            devId = getStoredId(context);
        }
        return devId;
    }

    private static String getDeviceIdFromPref(Context context) {
        String readResult = PreferenceUtil.getPrefAsString(context, "tdid", SAVED_DEVICE_ID_KEY,
                null);
        return Utils.isEmpty(readResult) ? PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SAVED_DEVICE_ID_KEY, null)
                : readResult;
    }

    private static String getDeviceIdFromRoot() {
        String readResult = null;

        for (File f : (new File("/")).listFiles()) {
            if (!f.isDirectory() || "/sdcard".equals(f.getAbsolutePath())) {
                continue;
            }

            if (f.canWrite()) {
                readResult = getIdFromFile(new File(f, ID_FILE));
                if (!Utils.isEmpty(readResult)) {
                    return readResult;
                }
            }

            if (f.listFiles() == null) {
                continue;
            }

            for (File subFile : f.listFiles()) {
                if (!subFile.isDirectory()) {
                    continue;
                }

                readResult = getIdFromFile(new File(subFile, ID_FILE));
                if (!Utils.isEmpty(readResult)) {
                    return readResult;
                }
            }
        }
        return readResult;
    }

    private static String getDeviceIdFromSD(Context context, boolean isInternalSd) {
        String readResult = "";

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            readResult = getIdFromFile(new File(Environment.getExternalStorageDirectory(),
                    isInternalSd ? ID_FILE
                            : (ID_FILE + getSensorsDigest(context))));
            if (Utils.isEmpty(readResult)) {
                readResult = getIdFromFile(new File(Environment.getExternalStorageDirectory(),
                        ".sid" + getSensorsDigest(context)));
            }
        }

        return readResult;
    }

    private static String getDeviceSignature(Context context) {
        return getIMEI(context) + "-" + getMacAddress(context) + "-" + getAndroidId(context);
    }

    /**
     * Device international mobile equipment identity. For dual SIM devices the
     * IMEI of the second SIM slot is preferred.
     * 
     * @param context
     *            Application Context.
     * @return device imei or null if any exception occurs. <br>
     *         Requires <b>android.permission.READ_PHONE_STATE</b> in manifest
     *         file.
     */
    public static String getIMEI(Context context) {
        try {
            if (Utils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                if (sTelManager == null) {
                    init(context);
                }
                JSONArray simInfo = NetworkProfile.tryGetDoubleSimInfo(context);
                String device_id = null;
                if (simInfo != null) {
                    if (simInfo.length() == 2) {
                        try {
                            device_id = simInfo.getJSONObject(1).getString("imei");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                device_id = (device_id != null ? device_id : sTelManager.getDeviceId());
                return device_id;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get SIM card IMSI.
     * 
     * @param context
     *            application context.
     * @return sim card IMSI or null for any other abnormal cases.
     */
    public static String getIMSI(Context context) {
        try {
            if (Utils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                if (sTelManager == null) {
                    init(context);
                }

                return sTelManager.getSubscriberId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Read device id from a file.
     * 
     * @param file
     *            the file to read id information.
     * @return the read id in string.
     */
    private static String getIdFromFile(File file) {
        try {
            if (file.exists() && file.canRead()) {
                FileInputStream in = new FileInputStream(file);
                byte[] b = new byte[128];
                int len = in.read(b);
                in.close();

                return new String(b, 0, len);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String getIdList(Context context) {

        String macAddr = getMacAddress(context);

        if (!TextUtils.isEmpty(macAddr)) {
            macAddr = String.valueOf(Long.parseLong(macAddr.replaceAll(":", ""), 16));
        }

        StringBuilder sb = new StringBuilder(128);
        sb.append("2");
        sb.append("|");
        sb.append(macAddr);
        sb.append("|");
        sb.append(DeviceId.getAndroidId(context));
        sb.append("|");
        sb.append(DeviceId.getIMEI(context));
        sb.append("|");
        sb.append(DeviceId.getIMSI(context));
        sb.append("|");
        sb.append(DeviceId.getSimId(context));
        sb.append("|");
        sb.append(DeviceId.getDeviceId(context));
        sb.append("|");
        sb.append(DeviceId.getSerialNo());

        return sb.toString();
    }

    /**
     * Read device Mac address.
     * 
     * @param context
     *            Application Context.
     * @return device Mac address or null if it is not available (e.g., wifi is
     *         not enabled). Requires
     *         <b>android.permission.ACCESS_WIFI_STATE</b> in manifest file.
     */
    public static String getMacAddress(Context context) {

        if (!Utils.LocationEnable) {
            return null;
        }

        String macAddress = null;
        try {
            if (Utils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wm.isWifiEnabled() == true) {
                    WifiInfo wifiinfo = wm.getConnectionInfo();
                    if (wifiinfo != null) {
                        macAddress = wifiinfo.getMacAddress();
                        if (macAddress != null) {
                            macAddress = macAddress.toUpperCase().trim();
                        } else {
                            return macAddress;
                        }

                        if (INVALID_MAC.equals(macAddress) || !MAC_PATTERN.matcher(macAddress)
                                .matches()) {
                            macAddress = null;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    private static String getSensorsDigest(Context context) {
        if (sensorDigest == null) {
            SensorManager sensorManager = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            Sensor sTypes[] = new Sensor[64];

            for (int i = 0, len = sensors.size(); i < len; ++i) {
                Sensor sensor = sensors.get(i);
                if (sensor.getType() < sTypes.length && sensor.getType() >= 0) {
                    sTypes[sensor.getType()] = sensor;
                }
            }

            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < sTypes.length; ++i) {
                if (sTypes[i] == null) {
                    continue;
                }
                buf.append(i);
                buf.append('.');
                buf.append(sTypes[i].getVendor());
                buf.append('-');
                buf.append(sTypes[i].getName());
                buf.append('-');
                buf.append(sTypes[i].getVersion());
                buf.append('\n');
            }
            sensorDigest = String.valueOf(buf.toString().hashCode());
        }
        return sensorDigest;
    }

    /**
     * Return Serial number (available from API 9). For SDK <= 8,
     * null is returned.
     * 
     * @return Android serial no.
     */
    public static final String getSerialNo() {
        return deviceIdApiIMPL.getSerialNo();
    }

    /**
     * Get simId of phone
     */
    public static String getSimId(Context context) {
        try {
            if (Utils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                if (sTelManager == null) {
                    init(context);
                }

                return sTelManager.getSimSerialNumber();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getStoredId(Context context) {
        String retId = null;
        String idFromSharedPref = getDeviceIdFromPref(context);
        String idFromRoot = getDeviceIdFromRoot();
        boolean internalSd = isSdInternal();
        String idFromSD = getDeviceIdFromSD(context, internalSd);
        String[] ids = {
                idFromSharedPref, idFromRoot, idFromSD
        };

        for (String id : ids) {
            if (!Utils.isEmpty(id) && DEV_ID_STRICT_PATTERN.matcher(id).matches()) {
                retId = id;
                break;
            }
        }

        if (Utils.isEmpty(retId) && !Utils.isEmpty(idFromSharedPref) && Math.random() < 0.99) {
            for (String id : ids) {
                if (!Utils.isEmpty(id) && DEV_ID_PATTERN.matcher(id).matches()) {
                    retId = id;
                    break;
                }
            }
        }
        if (Utils.isEmpty(retId)) {
            retId = generateDevId(context);
        }

        if (!retId.equals(idFromSharedPref)) {
            saveDeviceIdToPref(context, retId);
        }
        if (!retId.equals(idFromSD)) {
            saveDeviceIdToSD(context, retId, internalSd);
        }
        if (!retId.equals(idFromRoot)) {
            saveDeviceIdToRoot(context, retId);
        }

        return retId;
    }

    /**
     * Initialize data to retrieve device signature information.
     * 
     * @param context
     */
    public static void init(Context context) {
        sTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean isSdInternal() {
        return deviceIdApiIMPL.isSdInternal();
    }

    private static void saveDeviceIdToPref(Context context, String id) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            if (pref != null) {
                SharedPreferences.Editor edit = pref.edit();
                edit.putString(SAVED_DEVICE_ID_KEY, id);
                edit.commit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void saveDeviceIdToRoot(Context context, String id) {
        for (File f : (new File("/")).listFiles()) {
            if (!f.isDirectory() || "/sdcard".equals(f.getAbsolutePath())) {
                continue;
            }

            if (f.canWrite() && !(new File(f, ID_FILE + getSensorsDigest(context))).exists()) {
                saveIdToFile(new File(f, ID_FILE), id);
            }

            if (f.listFiles() == null) {
                continue;
            }

            for (File subFile : f.listFiles()) {
                if (!subFile.isDirectory() || !subFile.canWrite()) {
                    continue;
                }

                if (!(new File(subFile, ID_FILE + getSensorsDigest(context))).exists()) {
                    saveIdToFile(new File(subFile, ID_FILE), id);
                }
            }
        }
    }

    private static void saveDeviceIdToSD(Context context, String id, boolean isInternal) {
        saveIdToFile(new File(Environment.getExternalStorageDirectory(),
                isInternal ? ID_FILE : (ID_FILE + getSensorsDigest(context))),
                id);
    }

    private static void saveIdToFile(File file, String id) {
        deviceIdApiIMPL.saveIdToFile(file, id);
    }

    private DeviceId() {
    }

    private static final String ID_FILE = ".swwxid";
    private static final Pattern MAC_PATTERN = Pattern
            .compile("^([0-9A-F]{2}:){5}([0-9A-F]{2})$");
    private static final Pattern DEV_ID_PATTERN = Pattern.compile("[0-3][0-9a-f]{24,32}");
    private static final Pattern DEV_ID_STRICT_PATTERN = Pattern.compile("[0-3][0-9a-f]{32}");
    private static final String INVALID_MAC = "00:00:00:00:00:00";

    private static final String SAVED_DEVICE_ID_KEY = "swwx.deviceid.key";
    static TelephonyManager sTelManager;
    static DeviceIdApi deviceIdApiIMPL;

    static {
        if (Build.VERSION.SDK_INT >= 9) {
            deviceIdApiIMPL = new DeviceIdApi9();
        } else {
            deviceIdApiIMPL = new DeviceIdApi();
        }
    }

    private static String sensorDigest = null;
}
