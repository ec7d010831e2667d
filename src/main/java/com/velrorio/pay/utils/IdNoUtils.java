/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters, or null when anything in the try block throws, including a null key.
 */
package com.velrorio.pay.utils;

import java.security.MessageDigest;

public class IdNoUtils {

    public static String md5Hex(String key) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        String s = null;
        try {
            MessageDigest md = MessageDigest
                    .getInstance("MD5");
            md.update(key.getBytes());
            byte tmp[] = md.digest();
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符， 所以表示成 16
            // 进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
                byte byte0 = tmp[i]; // 取第 i 个字节
                // The & 0xf after the shift drops the sign bits a negative byte gains when widened
                // to int, so 0xA3 becomes 'a' followed by '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            s = new String(str); // 转换后的结果转换为字符串

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
