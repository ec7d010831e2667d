/*
 * Hashes data as UTF-8 with SHA-256 and returns the digest as 64 lowercase hex characters, two per
 * byte, or an empty string if any step throws.
 */
package app.common;

import android.content.Context;

import java.security.MessageDigest;

/**
 * 卡面商城地址的签名：对 uid+手机号+时间戳 取 SHA-256 的十六进制小写串（代码中没有签名密钥）。
 */
public class SignUtils {

    public static String sign(Context context, String data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
