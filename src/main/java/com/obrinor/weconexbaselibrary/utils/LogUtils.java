/*
 * Static logging facade. Each level checks one shared flag before passing the message to JsLog,
 * and log and print are aliases for i and d.
 */
package com.obrinor.weconexbaselibrary.utils;

/**
 * 日志工具：输出交给 JsLog；setDebug(false) 时不输出。
 */
public class LogUtils extends JsLog {

	/**
	 * Process-wide and on by default. Turning it off silences errors too.
	 */
	private static boolean debug = true;

	public static void setDebug(boolean enabled) {
		debug = enabled;
	}

	public static void d(String tag, String message) {
		if (debug) debug(tag, message);
	}

	public static void e(String tag, String message) {
		if (debug) error(tag, message);
	}

	public static void i(String tag, String message) {
		if (debug) info(tag, message);
	}

	public static void log(String tag, String message) {
		i(tag, message);
	}

	public static void print(String tag, String message) {
		d(tag, message);
	}
}
