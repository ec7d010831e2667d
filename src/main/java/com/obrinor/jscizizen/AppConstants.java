/*
 * Compile-time build values for a release build: debugging and ENABLE_FLAG are off, and the
 * version is code 67, name 2.4.1.
 */
package com.obrinor.jscizizen;

/**
 * Build-time constants of the app.
 */
public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obrinor.jscizizen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 67;
  public static final String VERSION_NAME = "2.4.1";
    public static final boolean ENABLE_FLAG = false;
}
