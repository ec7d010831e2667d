package com.zaltedex.paymax.stat;

import android.content.Context;

/**
 * Static helpers for reading and writing single values in a private SharedPreferences file named
 * by pre.
 */
public class PreferenceUtil {


	 private PreferenceUtil(){}
	public static void savePref(Context ctx, String pre, String name, long val) {
		try {
			// commit writes synchronously, so the value is on disk when this returns; any error is
			// logged and ignored.
			ctx.getSharedPreferences(pre, Context.MODE_PRIVATE).edit().putLong(name, val).commit();
		} catch (Throwable e) {

			e.printStackTrace();
		}

	}

	public static void savePref(Context ctx, String pre, String name, String val) {
		try {
			ctx.getSharedPreferences(pre, Context.MODE_PRIVATE).edit().putString(name, val).commit();
		} catch (Throwable e) {

			e.printStackTrace();
		}
	}
	
	public static String getPrefAsString(Context ctx, String pre, String name, String def) {
		try {
			// Any failure, including reading a key stored with another type, falls through to
			// returning def.
			return ctx.getSharedPreferences(pre, Context.MODE_PRIVATE).getString(name, def);
		} catch (Throwable e) {

			e.printStackTrace();
		}
		return def;
	}

	public static long getPrefAsLong(Context ctx, String pre, String name, long def) {
		try {
			return ctx.getSharedPreferences(pre, Context.MODE_PRIVATE).getLong(name, def);
		} catch (Throwable e) {

			e.printStackTrace();
		}
		return def;
	}

}
