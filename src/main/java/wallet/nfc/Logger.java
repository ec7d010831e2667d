/*
 * Every method ends in one of five base calls: debug, info, verbose, warn or error. Each base call
 * passes its message through String.valueOf, so a null message is logged as "null". d, i, the
 * WithTag forms, log, trace and logError are plain aliases.
 */
package wallet.nfc;

import android.util.Log;

/**
 * 日志输出（android.util.Log），无标签时用 "Logger"。
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }

    public static void debug(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void d(String msg) { debug(msg); }

    public static void d(String tag, String msg) { debug(tag, msg); }

    public static void debugWithTag(String tag, String msg) { debug(tag, msg); }

    public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void info(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void i(String msg) { info(msg); }

    public static void i(String tag, String msg) { info(tag, msg); }

    public static void infoWithTag(String tag, String msg) { info(tag, msg); }

    /**
     * log writes at info level, not debug.
     */
    public static void log(String msg) { info(msg); }

    public static void log(String tag, String msg) { info(tag, msg); }

    /**
     * The key becomes the log tag and the value becomes the message.
     */
    public static void logKeyValue(String key, String value) { info(key, value); }

    /**
     * trace writes at verbose level under the default tag.
     */
    public static void trace(String msg) { verbose(msg); }

    public static void verbose(String msg) { Log.v(TAG, String.valueOf(msg)); }

    public static void verbose(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    /**
     * warn has only a tag-less form, so warnings always use the "Logger" tag.
     */
    public static void warn(String msg) { Log.w(TAG, String.valueOf(msg)); }

    public static void w(String msg) { warn(msg); }

    public static void error(String msg) { Log.e(TAG, String.valueOf(msg)); }

    public static void error(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }

    public static void logError(String msg) { error(msg); }
}
