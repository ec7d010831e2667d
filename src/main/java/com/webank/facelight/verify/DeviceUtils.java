/*
 * Static Android helpers: dp-to-pixel conversion, a network-type label, whole-file reads,
 * 90-degree rotation of NV21 preview frames, and device lookups for the IMEI and available memory.
 * The methods hold no state and do not call one another; each takes what it needs from the Context
 * or the arguments passed in.
 */
package com.webank.facelight.verify;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import report.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 描述：工具类，包括常用的工具方法
 */
public class DeviceUtils {

    /**
     * @param context
     * @param dpValue
     * @return int 像素
     * @description 根据手机分辨率将dp转换为px
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 得到当前网络类型
     *
     * @return
     */
    public static String getNetworkType(Context context) {
        // A null Context returns an empty string. This differs from the NETWORN_NONE label, which
        // is given when there is no connectivity service or no active, available network.
        if (context == null) {
            LogUtil.logError("Utils", "传入的context为空！");
            return "";
        }
        // ConnectivityManager
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return "NETWORN_NONE";
        // NetworkInfo
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isAvailable())
            return "NETWORN_NONE";
        // wifi是否连接
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null) {
            NetworkInfo.State state = wifiInfo.getState();
            if (state != null)
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)
                    return "NETWORN_WIFI";
        }

        // 3G或4G是否连接
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null) {
            NetworkInfo.State state = mobileInfo.getState();
            String subName = mobileInfo.getSubtypeName();
            if (state != null)
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The generation comes from the active network's subtype, not from mobileInfo;
                    // the numbers are the TelephonyManager NETWORK_TYPE values named beside each
                    // case.
                    switch (activeNetwork.getSubtype()) {
                        case 13: // LTE
                            return "NETWORN_4G";
                        case 1: // GPRS
                        case 2: // EDGE
                        case 4: // CDMA
                        case 7: // 1xRTT
                        case 11: // iDEN
                            return "NETWORN_2G";
                        case 3: // UMTS
                        case 5: // EVDO revision 0
                        case 6: // EVDO revision A
                        case 8: // HSDPA
                        case 9: // HSUPA
                        case 10: // HSPA
                        case 12: // EVDO revision B
                        case 14: // eHRPD
                        case 15: // HSPA+
                            return "NETWORN_3G";
                        default:
                            // Unlisted subtypes fall back to the carrier's subtype name: the three
                            // 3G names listed map to NETWORN_3G and anything else to the generic
                            // NETWORN_MOBILE.
                            if (subName.equalsIgnoreCase("TD-SCDMA")
                                    || subName.equalsIgnoreCase("WCDMA")
                                    || subName.equalsIgnoreCase("CDMA2000"))
                                return "NETWORN_3G";
                            return "NETWORN_MOBILE";
                    }
                }
        }
        // Reached when neither Wi-Fi nor mobile is connected or connecting, even though some
        // active network is available.
        return "NETWORN_NONE";
    }

    /**
     * @param filepath
     * @return byte[]
     * @throws IOException
     * @description 读取文件的二进制内容,
     */
    public static byte[] readFileBytes(String filepath) throws IOException {
        // An empty path or a file that does not exist yields a zero-length array rather than an
        // exception; read errors propagate as IOException.
        byte[] responseBody = new byte[0];
        if (TextUtils.isEmpty(filepath))
            return responseBody;
        FileInputStream inputStream;
        File file = new File(filepath);
        if (!file.exists())
            return responseBody;
        inputStream = new FileInputStream(file);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
        byte[] buff = new byte[1024];
        int rc;
        // Copies in 1 KB chunks until read returns -1, writing only the rc bytes actually filled
        // on each pass.
        while ((rc = inputStream.read(buff)) != -1) {
            byteArrayOutputStream.write(buff, 0, rc);
            byteArrayOutputStream.flush();
        }
        byteArrayOutputStream.close();
        inputStream.close();
        responseBody = byteArrayOutputStream.toByteArray();
        return responseBody;
    }

    /**
     * 旋转NV21格式的预览帧
     *
     * @param data
     * @param imageWidth
     * @param imageHeight
     * @return
     */
    public static byte[] rotateNv21(byte[] data, int imageWidth, int imageHeight) {
        // The output holds a full NV21 frame: width*height luma bytes plus half that again of
        // interleaved chroma, so 640x480 gives 460800 bytes. data must be at least that long.
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        // Walking source columns from right to left and writing each one as an output row rotates
        // the image 90 degrees counter-clockwise; the result is imageHeight wide and imageWidth
        // tall. The source pixel at row y, column x lands at row imageWidth-1-x, column y.
        for (int x = imageWidth - 1; x >= 0; x--) {
            for (int y = 0; y < imageHeight; y++) {
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }
        // Rotate the U and V color components
        i = imageWidth * imageHeight;
        // Chroma is stored as byte pairs at half vertical resolution. Columns are therefore taken
        // two at a time from the right, rows run to imageHeight/2, and each pair is copied in its
        // stored order (x-1, then x). With an even imageWidth, x ends at 1 and every pair is
        // covered.
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + (x - 1)];
                i++;
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + x];
                i++;
            }
        }

        return yuv;
    }


    /**
     * 获取手机IMEI
     *
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        // Any exception, including a null Context or the SecurityException thrown without
        // phone-state permission, is logged and turned into an empty string.
        try {
            return ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtil.logError("Utils", "get IMEI exception" + e.getMessage());
            return "";
        }
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // ActivityManager.MemoryInfo.availMem is a count of bytes and is returned unchanged.
        long availableMegs = mi.availMem;
        return availableMegs;
    }
}
