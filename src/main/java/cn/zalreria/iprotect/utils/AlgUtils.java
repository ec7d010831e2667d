/*
 * Static facade over native crypto, signing and key-storage routines in a shared library. Each
 * public method forwards to a private native method, often with some arguments fixed.
 */
package cn.zalreria.iprotect.utils;

import android.content.Context;

public class AlgUtils {

    public final static String SHA1_SIGN_ALGORITHM = "SHA1WithRSA_BC";
    public final static String MD5_SIGN_ALGORITHM = "MD5WithRSA_BC";

    static
    {
        // Loading in the static initializer makes the native methods bind before any call. If the
        // load fails, the class cannot be initialised and none of its methods work.
        System.loadLibrary("iProtectLAKALA");
    }

    public static String crypt3DES(boolean mode, String data) {
        return AlgUtils.getNative3DES(mode,data);
    }

    public static String computeHMAC(String data) {
        // The one-argument form always passes mode false.
        return AlgUtils.getNativeHMAC(false,data);
    }

    public static String decrypt3DES(String data) {
        // Same call as crypt3DES(false, data).
        return AlgUtils.getNative3DES(false,data);
    }

    public static String computeHMAC(boolean mode, String data) {
        return AlgUtils.getNativeHMAC(mode,data);
    }

    public static String sign(boolean mode, String algorithm, String keyName) {
        return AlgUtils.getNativeSign(mode, algorithm, keyName);
    }

    public static int cipherText(String masterKey, String workingKey, String cardNo, StringBuffer cipherText) {
        // The shorter cipherText overloads pass null for the pin and randomKey they do not take.
        return AlgUtils.getNativeCipherText(masterKey, workingKey, null, cardNo, null, cipherText);
    }

    public static int cipherText(String masterKey, String workingKey, String pin, String cardNo, StringBuffer cipherText) {
        return AlgUtils.getNativeCipherText(masterKey, workingKey, pin, cardNo, null, cipherText);
    }

    public static int cipherText(String masterKey, String workingKey, String pin, String cardNo, String randomKey, StringBuffer cipherText) {
        return AlgUtils.getNativeCipherText(masterKey, workingKey, pin, cardNo, randomKey, cipherText);
    }

    public static int saveKeyInfo(Context context, String inputText) {
        // Save and read use the same fixed key name, so readKeyInfo reaches what saveKeyInfo
        // stored.
        return AlgUtils.saveNativeKeyInfo(context, "ZalreRia", inputText);
    }

    public static int readKeyInfo(Context context, StringBuffer cipherText) {
        return AlgUtils.readNativeKeyInfo(context, "ZalreRia", cipherText);
    }

    private static native String getNative3DES(boolean mode, String data);

    private static native String getNativeHMAC(boolean mode, String data);

    private static native String  getNativeSign(boolean mode, String algorithm, String keyName);

    private static native int getNativeCipherText(String masterKey, String workingKey, String pin, String cardNo, String randomKey, StringBuffer cipherText);

    private static native int saveNativeKeyInfo(Context context, String keyName, String inputText);

    private static native int readNativeKeyInfo(Context context, String keyName, StringBuffer cipherText);
}
