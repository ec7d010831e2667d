package com.bravefen.mpsblesdk;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

/**
 * Stand-in for a transit card's purse application (part of the BLE card stand-in; a device, not
 * served): it keeps a card number, a balance in fen and up to ten transaction records, and answers
 * the commands the app sends: SELECT, GET DATA (CPLC), READ BINARY of files 15/17/19, GET BALANCE,
 * READ RECORD of file 18, and INITIALIZE FOR LOAD / CREDIT FOR LOAD, which add to the balance.
 * The card keys are not known, so MAC1 and TAC are zeros and MAC2 is not checked.
 */
public class TransitCard {
    private static final String OK = "9000";
    private static final String PURSE_AID_PREFIX = "A0000006320101";

    private final String cardNo;
    private final String cityCode;
    private final String startDate = "20200101";
    private final String validDate = "20301231";
    private final Random random = new Random();
    private final LinkedList<String> records = new LinkedList<>();
    private int balance;
    private int onlineSeq;
    private int pendingLoad = -1;
    private String pendingTerminal;

    /**
     * @param cardNo   19 digits, the first 8 being the issuer code
     * @param cityCode 4 digits, kept in file 17
     */
    public TransitCard(String cardNo, String cityCode) {
        this.cardNo = cardNo;
        this.cityCode = cityCode;
    }

    public synchronized String transmit(String apdu) {
        String cmd = apdu.toUpperCase(Locale.US);
        if (cmd.startsWith("00A40400") && cmd.length() >= 10) {
            return select(cmd.substring(10, Math.min(cmd.length(), 10 + 2 * Integer.parseInt(cmd.substring(8, 10), 16))));
        } else if (cmd.equals("80CA9F7F00")) {
            return "9F7F2A" + pad("47905040" + cardNo.substring(7), 84) + OK;
        } else if (cmd.startsWith("00B095")) {
            return file15() + OK;
        } else if (cmd.startsWith("00B097")) {
            return pad("000000000000" + cityCode, 120) + OK;
        } else if (cmd.startsWith("00B099")) {
            return pad("00001" + cardNo.substring(4, 7) + hex(Long.parseLong(cardNo.substring(11)), 8)
                    + "00000000" + startDate + "00000000" + cityCode, 78) + "010000" + OK;
        } else if (cmd.equals("805C000204")) {
            return hex(balance, 8) + OK;
        } else if (cmd.startsWith("00B2") && cmd.endsWith("C417") && cmd.length() == 10) {
            int index = Integer.parseInt(cmd.substring(4, 6), 16);
            return index >= 1 && index <= records.size() ? records.get(index - 1) + OK : "6A83";
        } else if (cmd.startsWith("805000020B") && cmd.length() >= 32) {
            pendingLoad = Integer.parseInt(cmd.substring(12, 20), 16);
            pendingTerminal = cmd.substring(20, 32);
            return hex(balance, 8) + hex(onlineSeq, 4) + "0100" + hex(random.nextInt() & 0x7FFFFFFF, 8) + "00000000" + OK;
        } else if (cmd.startsWith("805200000B") && cmd.length() >= 24) {
            if (pendingLoad < 0) {
                return "6901";
            }
            balance += pendingLoad;
            onlineSeq++;
            records.addFirst(hex(onlineSeq, 4) + "000000" + hex(pendingLoad, 8) + "02" + pendingTerminal + cmd.substring(10, 24));
            if (records.size() > 10) {
                records.removeLast();
            }
            pendingLoad = -1;
            return "00000000" + OK;
        }
        return "6D00";
    }

    private String select(String aid) {
        if (aid.isEmpty()) {
            return "6F0A8408A000000151000000" + OK;
        }
        if (!aid.startsWith(PURSE_AID_PREFIX)) {
            return "6A82";
        }
        String proprietary = "9F0C1E" + file15();
        String fci = "84" + hex(aid.length() / 2, 2) + aid + "A5" + hex(proprietary.length() / 2, 2) + proprietary;
        return "6F" + hex(fci.length() / 2, 2) + fci + OK;
    }

    private String file15() {
        return cardNo.substring(0, 8) + "020100010000" + "0" + cardNo + startDate + validDate + "0000";
    }

    private static String hex(long value, int digits) {
        String s = Long.toHexString(value).toUpperCase(Locale.US);
        while (s.length() < digits) {
            s = "0" + s;
        }
        return s.substring(s.length() - digits);
    }

    /**
     * Right-pads a data field with zeros to its length.
     */
    private static String pad(String s, int length) {
        if (s.length() >= length) {
            return s.substring(0, length);
        }
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.append('0');
        }
        return sb.toString();
    }
}
