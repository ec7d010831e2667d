/*
 * Wraps android.util.Log with one method per level. Each method prefixes the tag with TAG_PREFIX
 * and logs only when isLoggable accepts the message.
 */
package com.obrinor.weconexbaselibrary.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * <p>JS/Debug/Error/Info/Verbose/Warn 日志输出类</p>
 */
public class JsLog {

	//true:所有日志都打印  false:不打印
	private static final boolean DEBUG_ENABLED = false;

	private static final String TAG_PREFIX = "JS-justGo ";

	public static void debug(String tag, String message) {
		if (isLoggable(message)) {
			Log.d(TAG_PREFIX + tag, message);
		}
	}

	public static void error(String tag, String message) {
		if (isLoggable(message)) {
			Log.e(TAG_PREFIX + tag, message);
		}
	}

	public static void info(String tag, String message) {
		if (isLoggable(message)) {
			Log.i(TAG_PREFIX + tag, message);
		}

	}

	public static void verbose(String tag, String message) {
		if (isLoggable(message)) {
			Log.v(TAG_PREFIX + tag, message);
		}
	}

	public static void warn(String tag, String message) {
		if (isLoggable(message)) {
			Log.w(TAG_PREFIX + tag, message);
		}
	}

	/**
	 * Drops null or empty messages; otherwise it returns DEBUG_ENABLED, which is false here, so no
	 * call reaches Log.
	 */
	private static boolean isLoggable(String content) {
		if (TextUtils.isEmpty(content)) {
			return false;
		}
		return DEBUG_ENABLED;
	}
}
