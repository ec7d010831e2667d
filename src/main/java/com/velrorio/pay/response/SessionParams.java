/*
 * Keeps the session token, user number and merchant ID in static fields, so one set of values is
 * shared by the whole process and each setter replaces it for every reader. Only setters exist.
 */
package com.velrorio.pay.response;

public class SessionParams {
    /**
     * 会话令牌
     */
    private static String sessionToken;

    /**
     * 用户编号
     */
    private static String userNo;

    /**
     * 商户号
     */
    private static String mercId;

    /**
     * Instances carry no state of their own; every value lives in the static fields.
     */
    public SessionParams() {
    }

    public static void setSessionToken(String sessionToken) {
        SessionParams.sessionToken = sessionToken;
    }

    public static void setUserNo(String userNo) {
        SessionParams.userNo = userNo;
    }

    public static void setMercId(String mercId) {
        SessionParams.mercId = mercId;
    }
}
