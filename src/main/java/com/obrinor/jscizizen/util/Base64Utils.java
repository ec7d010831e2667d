/*
 * Encodes bytes with Android's Base64 using NO_WRAP, keeping the default padding.
 */
package com.obrinor.jscizizen.util;

import android.util.Base64;

/**
 * Base64编码，结果不换行，可直接放入data URI
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
