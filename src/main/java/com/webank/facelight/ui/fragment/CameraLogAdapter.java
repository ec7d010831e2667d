/*
 * Routes the camera library's log printer to LogUtil. Each level method formats the message with
 * its arguments and logs it. It then logs the throwable's stack trace as a second entry at the
 * same level, so every call writes two log lines.
 */
package com.webank.facelight.ui.fragment;

import android.util.Log;

import com.webank.mbank.wecamera.log.Logger;

import report.LogUtil;

/**
 * 将camera库的日志转到LogUtil输出
 */
class CameraLogAdapter extends Logger.LogPrinter {
    final FaceLiveFragment fragment;
    CameraLogAdapter(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void debug(String tag, Throwable tr, String msg, Object... args) {
        // msg is a format pattern filled from args, so a literal percent sign in msg has to be
        // written as %%.
        String log1 = String.format(msg, args);
        LogUtil.logDebug(tag, log1);
        // Logged even when tr is null, since Android's Log.getStackTraceString accepts null.
        String log2 = Log.getStackTraceString(tr);
        LogUtil.logDebug(tag, log2);
    }

    @Override
    public void verbose(String tag, Throwable tr, String msg, Object... args) {
        String log1 = String.format(msg, args);
        LogUtil.logVerbose(tag, log1);
        String log2 = Log.getStackTraceString(tr);
        LogUtil.logVerbose(tag, log2);
    }

    @Override
    public void info(String tag, Throwable tr, String msg, Object... args) {
        String log1 = String.format(msg, args);
        // The info level goes through logInfoWithTag, while the other levels use the plain LogUtil
        // methods.
        LogUtil.logInfoWithTag(tag, log1);
        String log2 = Log.getStackTraceString(tr);
        LogUtil.logInfoWithTag(tag, log2);
    }

    @Override
    public void warn(String tag, Throwable tr, String msg, Object... args) {
        String log1 = String.format(msg, args);
        LogUtil.logWarn(tag, log1);
        String log2 = Log.getStackTraceString(tr);
        LogUtil.logWarn(tag, log2);
    }

    @Override
    public void error(String tag, Throwable tr, String msg, Object... args) {
        String log1 = String.format(msg, args);
        LogUtil.logError(tag, log1);
        String log2 = Log.getStackTraceString(tr);
        LogUtil.logError(tag, log2);
    }
}
