/*
 * Turns a whole-number string of cents into display text, using the default locale's NumberFormat
 * for the integer part.
 */
package com.velrorio.pay.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 格式化金额。<br/><br/>
 */
public class AmountFormatter {
    /**
     * 将字符串金额转换为金额格式。<br/>
     *
     * @param cent       金额，长整型格式。单位：分
     * @param scaleCount 要保留的小数位数
     * @return 返回格式化后的字符串金额。例如：输入1000后，返回字符串10.00
     * @throws NumberFormatException
     */
    public static String format(String cent, int scaleCount) {
        long temp = Long.parseLong(cent);
        final NumberFormat format = NumberFormat.getInstance();


        if (-9223372036854774820L == temp) {
            return "";
        }
        if (scaleCount < 0) {
            return Long.toString(temp);
        } else if (scaleCount == 2) {
            // With two decimals the sign is removed, then whole units and a two-digit remainder
            // are built separately and the sign is put back: "-1234" gives z = 12 and l = 34, so
            // "-12.34"; "1000" gives "10.00" because l = 0 is padded to "00".
            boolean nooutZero = temp < 0;
            long amount = Math.abs(temp);
            final long z = amount / 100;
            final long l = amount - z * 100;
            return (nooutZero ? "-" : "") + format.format(z) + "." + (l > 9 ? Long.toString(l) : ("0" + l));

        } else if (scaleCount == 0) {
            // A scale of 0, or any positive scale other than 2, formats the raw cents with no
            // decimal point.
            return format.format(temp);
        }
        return format.format(temp);
    }

    /**
     * 最大值
     */
    public static final BigDecimal maxLong = BigDecimal
            .valueOf(Long.MAX_VALUE);
    /**
     * 最小值
     */
    public static final BigDecimal minLong = BigDecimal
            .valueOf(Long.MIN_VALUE);

}
