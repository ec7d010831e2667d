package com.tencent.youtufacelive.tools;

/**
 * Stand-in for the YouTu liveness engine's log hook: the stand-in engine logs through it once
 * enabled.
 */
public class YTFaceLiveLogger {
    private static boolean enabled;
    private static IFaceLiveLogger logger;

    public static void enableLog() {
        enabled = true;
    }

    public static void setLog(IFaceLiveLogger log) {
        logger = log;
    }

    public static void log(String msg) {
        if (enabled && logger != null) {
            logger.d("YTFaceLive", msg);
        }
    }

    public interface IFaceLiveLogger {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);
    }
}
