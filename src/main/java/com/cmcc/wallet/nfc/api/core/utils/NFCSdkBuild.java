/*
 * Holds this SDK's version level and name as static fields; SdkVersion lists the known levels with
 * their names. SDK_INT matches LEVEL_TWO, and the non-final fields can be reassigned at runtime.
 */
package com.cmcc.wallet.nfc.api.core.utils;

import java.io.Serializable;

public class NFCSdkBuild implements Serializable {
    /**
     * Android 3.9.83 版本号为1 3.9.100版本号为2
     */
    public static int SDK_INT = 2;
    public static String SDK_INT_NAME = "3.9.100";


    private static final long serialVersionUID = -61877152990921440L;

    public static class SdkVersion {
        /**
         * Android 3.9.83 版本号为1
         */
        public static final int LEVEL_ONE = 1;
        public static String VERSION_NAME_OLD = "3.9.83";

        /**
         * Android 3.9.100 版本号为2
         */
        public static final int LEVEL_TWO = 2;
        public static String VERSION_NAME_NEW = "3.9.100";
    }
}
