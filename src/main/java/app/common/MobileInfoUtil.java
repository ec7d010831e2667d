/*
 * Reads phone details from the platform TelephonyManager. getPhoneNumber returns the line number
 * unless all three phone permissions are denied, and getOperatorType maps the SIM operator code to
 * one of the carrier constants. Three private helpers use reflection on hidden telephony methods
 * to find a subscription id and a line number for a SIM slot, with getSubIdForSlot built on
 * getSubIdArray. Reflection errors are caught and printed, so these helpers yield null or -1
 * instead of throwing.
 */
package app.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import wallet.nfc.Logger;

public class MobileInfoUtil {
    private static final String TAG = "MobileInfoUtil";

    /**
     * Carrier categories returned by getOperatorType; TYPE_UNKNOWN covers a null or unlisted
     * operator code.
     */
    public static final int TYPE_CTCC = 10000;

    public static final int TYPE_CMCC = 10086;

    public static final int TYPE_CUCC = 10010;

    public static final int TYPE_UNKNOWN = -1;


    /**
     * 获取手机号码
     *
     * @param context 上下文环境
     * @return {String}    手机号码
     */
    public static String getPhoneNumber(Context context) {
        TelephonyManager _teleMag = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        //需要判断权限，三个权限都没有时不读取号码
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Callers must test for this marker string, since it comes back in place of a phone
            // number.
            return "no_permission";
        }
        // Reached when any one of the three permissions is granted; the platform call can return
        // null when the number is unavailable.
        return _teleMag.getLine1Number();
    }

    /**
     * 获得运营商类型
     *
     * @param context 上下文对象
     * @return 运营商类型
     */
    public static int getOperatorType(Context context) {
        int operationType = TYPE_UNKNOWN;
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        // Only the exact listed codes match; an empty code or any other value leaves TYPE_UNKNOWN,
        // and the raw code is logged in every case.
        if (null != operator) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                //中国移动
                operationType = TYPE_CMCC;
            } else if (operator.equals("46001") || operator.equals("46006")) {
                //联通
                operationType = TYPE_CUCC;
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                //电信
                operationType = TYPE_CTCC;
            }
        }
        Logger.info("operator type : " + operator);
        return operationType;
    }

    /**
     * Returns the first subscription id for the slot, or -1 when reflection failed, the array is
     * empty, or the first id is negative.
     */
    private static int getSubIdForSlot(final Context context, final int slotId) {
        final int[] subId = getSubIdArray(context, slotId);
        if (subId == null || subId.length < 1 || subId[0] < 0) {
            return -1;
        }
        Logger.debug("getSubIdForSlotId = " + subId[0]);
        return subId[0];
    }

    /**
     * Calls the hidden getLine1NumberForSubscriber through reflection with slotId as its argument;
     * any reflection error is printed and leaves number null. A null result from the invoked
     * method becomes the string "null" through String.valueOf.
     */
    private static String getLine1NumberForSlot(final Context context, final int slotId) {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            Method getLine1NumberForSubscriberMethod =
                    tm.getClass().getMethod("getLine1NumberForSubscriber", int.class);
            getLine1NumberForSubscriberMethod.setAccessible(true);
            number = String.valueOf(getLine1NumberForSubscriberMethod.invoke(tm, slotId));
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        Logger.debug("getLine1NumberForSubscriber = " + number);
        return number;
    }

    private static int[] getSubIdArray(final Context context, final int slotId) {
        // Method to get SIM Slot ID.
        Method getSubIdMethod = null;
        // Sub Id received.
        int[] subId = null;
        SubscriptionManager mSubscriptionManager = SubscriptionManager.from(context);
        try {
            // Looks up getSubId(int) declared on SubscriptionManager and calls it on the instance
            // from SubscriptionManager.from; setAccessible lets a method that is not public be
            // invoked.
            Class subsManagerClass = Class.forName("android.telephony.SubscriptionManager");
            getSubIdMethod = subsManagerClass.getDeclaredMethod("getSubId", int.class);
            // Prepare the method to be invoked.
            getSubIdMethod.setAccessible(true);
            // Invoke the method.
            subId = (int[]) getSubIdMethod.invoke(mSubscriptionManager, new Object[]{
                    Integer.valueOf(slotId)});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // 反射失败时没有结果
        if (getSubIdMethod == null || subId == null)
            return null;
        Logger.debug("getSubId = " + subId[0]);
        return subId;
    }
}
