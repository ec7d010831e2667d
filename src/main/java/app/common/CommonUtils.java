/*
 * Gathers stateless static helpers used across the app: converting fen strings to yuan text,
 * masking strings, screen metrics, launching or detecting other apps, reading a picked contact's
 * number, and device and app identity. formatYuan builds on formatFenToYuan. isWeChatInstalled and
 * isPackageInstalled run the same linear scan over installed packages. The other helpers are
 * independent calls against a Context, and no fields keep state between calls.
 */
package app.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 通用工具类
 * 提供各种常用的工具方法，包括格式化、屏幕尺寸、微信操作、联系人读取等
 */
public class CommonUtils {

    /**
     * 格式化金额（分转元，去掉.00）
     * @param price 金额（分）
     * @return 格式化后的金额字符串
     */
    public static String formatYuan(String price) {
        // Example: "1200" becomes "12.00" and then "12", while "1250" stays "12.50".
        String s = formatFenToYuan(price);
        if (s.endsWith(".00")) {
            // DecimalFormat uses the default locale's decimal separator; where that is a comma,
            // endsWith(".00") fails and nothing is stripped.
            s = s.substring(0, s.indexOf("."));
        }
        return s;
    }

    /**
     * 屏蔽中间的号码
     * @param sPhone 手机号等字符串
     * @return 屏蔽后的字符串
     */
    public static String maskMiddle(String sPhone) {
        // With more than two characters, keeps only the first and last, so "13812345678" becomes
        // "1*********8". With exactly two, masks the second: "ab" becomes "a*". One or zero
        // characters are returned unchanged, and null throws on toCharArray.
        StringBuffer sb = new StringBuffer();
        char[] chars = sPhone.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars.length > 2) {
                if (i == 0 || i == chars.length - 1) {
                    sb.append(chars[i]);
                } else {
                    sb.append("*");
                }
            } else if (chars.length == 2) {
                if (i == chars.length - 1) {
                    sb.append("*");
                } else {
                    sb.append(chars[i]);
                }
            } else {
                sb.append(chars[i]);
            }

        }
        return sb.toString();
    }

    /**
     * 格式化金额（分转元）
     * @param price 金额（分）
     * @return 格式化后的金额字符串（保留两位小数）
     */
    public static String formatFenToYuan(String price) {
        // Null or empty input yields "0.00". Otherwise the string is parsed as a double and
        // divided by 100, so "1250" gives 12.5 and then "12.50". Non-numeric text throws
        // NumberFormatException from parseDouble.
        DecimalFormat format = new DecimalFormat("0.00");
        if (TextUtils.isEmpty(price)) return format.format(0);
        double money = Double.parseDouble(price);
        return format.format(money / 100);
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     * @param context 上下文
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. An identifier of 0 means it
        // was not found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 打开微信
     * @param context 上下文
     */
    public static void openWeChat(Context context) {
        // Targets the launcher activity of package com.tencent.mm explicitly. NEW_TASK lets this
        // start from a non-Activity Context. If that package is absent, startActivity throws
        // ActivityNotFoundException, so isWeChatInstalled can be checked first.
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

    /**
     * 判断微信是否已安装
     * @param context 上下文
     * @return true-已安装，false-未安装
     */
    public static boolean isWeChatInstalled(Context context) {
        // Equivalent to isPackageInstalled(context, "com.tencent.mm"): a linear scan that stops at
        // the first match.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String packageName = packageInfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * dp转px
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest for positive values. Example: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断系统版本是否低于KitKat（Android 4.4）
     * @return true-低于KitKat，false-大于等于KitKat
     */
    public static boolean isBelowKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * 判断应用是否已安装
     * @param context 上下文
     * @param packageName 应用包名
     * @return true-已安装，false-未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null packageName never equals a listed name, so it yields false.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String p = packageInfo.get(i).packageName;
                if (p.equals(packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * 读取联系人电话号码
     * @param mContext 上下文
     * @param data 包含联系人信息的Intent
     * @return 联系人电话号码，失败返回null
     */
    public static String readContactPhone(Context mContext, Intent data) {
        // Runs two queries. The first resolves the picked contact URI to its _ID, and the second
        // reads every phone row with that CONTACT_ID.
        String strNum = null;
        Cursor cursor = null;
        Cursor phone = null;
        try {
            ContentResolver contentResolver = mContext.getContentResolver();
            Uri contactData = data.getData();
            // 查询联系人数据
            cursor = mContext.getContentResolver().query(contactData, null, null, null, null);
            // The moveToFirst result is not checked; on an empty cursor the following getString
            // throws and is caught below.
            cursor.moveToFirst();
            //取得联系人ID
            int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = cursor.getString(columnIndex);
            //取得电话号码
            phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Each row overwrites strNum, so when a contact has several numbers the last row
            // returned wins.
            while (phone.moveToNext()) {
                strNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
        } catch (Exception e) {
            // Any exception returns whatever was found so far, usually null. The finally block
            // still closes both cursors.
            return strNum;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (phone != null) {
                phone.close();
            }
        }
        return strNum;
    }


    /**
     * 获取设备ID
     *
     * <p>需要READ_PHONE_STATE权限
     *
     * @param mContext 上下文
     * @return 设备ID，如果无权限则返回"00000000000"
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context mContext) {
        // Without READ_PHONE_STATE the eleven-character default string is returned unchanged; with
        // it, the TelephonyManager value is returned as-is and may be null.
        String deviceId = "00000000000";
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }
        return deviceId;
    }

    /**
     * 跳转到短信发送页面
     *
     * @param context 上下文
     * @param phone 手机号
     * @param sms 短信内容
     */
    public static void sendSms(Context context, String phone, String sms) {
        // Opens a compose screen with the number and body prefilled through the sms_body extra;
        // nothing is sent by this call.
        Uri smsToUri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", sms);
        context.startActivity(intent);
    }

    /**
     * 获取App版本号
     *
     * @param context 上下文
     * @return App版本号
     */
    public static String getAppVersion(Context context) {
        // If the own package is not found, the exception is printed and the empty string is
        // returned; versionName itself may also be null.
        String version = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
