/*
 * Package names probed by AppMangerUtils in the order NEW_NEW, NEW, then the plain name;
 * MOCAM_SDK_ENTRY is the activity class paired with the found package as the explicit intent
 * target.
 */
package com.cmcc.wallet.nfc.api.core.utils;

public final class OpenSdkCfg {
    /**
     * 获取和包NFC支持信息的地址
     */
    public static final String SUPPORT_NFC_MACURL = "http://tsm.wallet-provider.example/html/commons/?m=getmocam&os=Android";
    /**
     * 和包包名(旧版)
     */
    public static final String MOCAM_PACKAGE_NAME = "com.cyber.wallet";
    /**
     * 和包包名(新版)
     */
    public static final String MOCAM_PACKAGE_NAME_NEW = "com.cmcc.wallet";
    /**
     * 和包包名(新版)
     */
    public static final String MOCAM_PACKAGE_NAME_NEW_NEW = "com.cmcc.hebao";
    /**
     * 和包SDK入口Activity
     */
    public static final String MOCAM_SDK_ENTRY = "com.cmcc.wallet.mocam.activity.SDKEntryActivity";
}
