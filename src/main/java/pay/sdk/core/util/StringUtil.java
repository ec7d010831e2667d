/*
 * Null-safe string helpers: an emptiness check that counts whitespace as content, and phone-number
 * masking.
 */
package pay.sdk.core.util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 手机号中间四位打码：13812345678 → 138****5678；不是 11 位时原样返回
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Keeps characters 0 to 2 and 7 to 10; the four characters in between become asterisks.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
