/*
 * Decodes one fixed-width hex transaction record in the constructor into text fields, a Date, an
 * integer amount and yyyy-MM-dd text; toString joins the date, the type code and the amount.
 */
package com.obrinor.jscizizen.nfc;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionDetail {
    public String cityId;
    public String terminalCode;
    public String transType;
    public String transTypeName;
    public String reservation;
    public String verification;
    public Date transDate;
    public Integer transValue;
    public String dateText;

    // 解析交易记录：城市代码、终端代码、交易时间、交易类型、交易金额、预留、校验
    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    public TransactionDetail(String msg) {
        // Layout by character offset: 0-4 city, 4-12 terminal, 12-20 time, 20-22 type, 22-28
        // amount, then 28-30 and 30-32. Input shorter than 32 characters throws from substring.
        this.cityId = msg.substring(0, 4);
        this.terminalCode = msg.substring(4, 12);
        this.transType = msg.substring(20, 22).toLowerCase();
        this.transTypeName = "小额消费";
        // Type codes 02, 0b, 11 and 00 are labelled metro and 01 bus, and any other code keeps the
        // small-purchase default.
        if (transType.equals("02") || transType.equals("0b") || transType.equals("11") || transType.equals("00")) {
            this.transTypeName = "地铁";
        } else if (transType.equals("01")) {
            this.transTypeName = "公交";
        }
        this.reservation = msg.substring(28, 30);
        this.verification = msg.substring(30, 32);
        String timeString = msg.substring(12, 20);
        String transValueStr = msg.substring(22, 28);
        log("CityID：" + this.cityId + ", TerminalCode：" + this.terminalCode + ", TransType：" + this.transType + ", Reservation：" + this.reservation + "Verification：" + this.verification + "timeString：" + timeString + "transValue：" + transValueStr);

        // The time is hex seconds. For types other than 0b, 11 and 00, 28800 seconds (8 hours) is
        // subtracted before the value is converted to milliseconds.
        Long timeCalibration = (long) (transType.equals("0b") || transType.equals("11") || transType.equals("00") ? 0 : 28800);
        Long time = ((Long.valueOf(timeString, 16)) - timeCalibration) * 1000;
        this.transDate = new Date(time);
        // The amount is three bytes, least significant first: 102700 becomes 002710, which is
        // 10000.
        this.transValue = Integer.valueOf(transValueStr.substring(4, 6) + transValueStr.substring(2, 4) + transValueStr.substring(0, 2), 16);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        System.out.println(sdf.format(Long.parseLong("" + time)));
        dateText = sdf.format(Long.parseLong("" + time));
        log("================TransDate:" + sdf.format(Long.parseLong("" + time)));
    }

    private void log(String message) {
        android.util.Log.d("NJTransactionDetail：", message);
    }

    @Override
    public String toString() {
        return dateText + "      " + transType + "      " + transValue.toString();
    }
}
