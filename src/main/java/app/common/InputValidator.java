/*
 * Static checks for mainland-style mobile numbers, passwords and 18-digit ID numbers, plus a date
 * reformatter and hex helpers that hand off to HexUtils. Each check returns false for null input,
 * and the extra check methods all forward to isMobileNumber or isPassWord.
 */
package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import wallet.nfc.HexUtils;

/**
 * 输入校验：手机号、登录密码、身份证号；以及日期格式和十六进制转换。
 */
public class InputValidator {

    /** 大陆手机号：1开头的11位数字 */
    public static boolean isMobileNumber(String mobile) {
        // String.matches must cover the whole string, so the number is "1", then a digit 3-9, then
        // nine more digits; "12345678901" fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isValidMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isPhoneNumber(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isMobileNumber(mobile);
    }

    /** 登录密码：8~20位字母数字组合 */
    public static boolean isPassWord(String password) {
        // The two lookaheads demand at least one digit and one letter: "abcdefgh" fails, while
        // "abc12345" passes.
        return password != null && password.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{8,20}");
    }

    public static boolean isValidPassword(String password) {
        return isPassWord(password);
    }

    /** 18位身份证号，校验最后一位校验码 */
    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits, taken modulo 11, indexes the check string:
        // remainder 0 needs '1' and remainder 2 needs 'X'. A lowercase x is accepted through
        // toUpperCase.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }

    /** 把 "yyyy-MM-dd HH:mm:ss" 格式的时间按 pattern 输出，无法解析时原样返回 */
    public static String formatDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    public static String bytesToHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }
}
