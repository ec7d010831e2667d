/*
 * Holds the SDK version string, the same value PaymaxSDK.pay logs.
 */
package com.zaltedex.paymax;

public class Version {
    public static final String VERSION = "1.3.0";
}
