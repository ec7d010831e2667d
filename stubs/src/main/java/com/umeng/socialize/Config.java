package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's global settings, which are not served.
 */
public class Config {

    public static boolean DEBUG = false;
}
