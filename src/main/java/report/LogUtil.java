/*
 * Routes each log call in one of two ways: to a LogDelegate if one is set, otherwise, when
 * setConfig has enabled logging, to Android Log and, if a log folder is set, to a formatted line
 * in a file on external storage. The file line is handed to a LogWriteTask on the ThreadUtils
 * pool, so callers don't wait for the disk write. With the default state nothing is logged except
 * through a delegate.
 */
package report;

import android.os.Environment;
import android.util.Log;

import thread.ThreadUtils;
import app.core.util.json.JsonUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log工具，类似android.util.Log。
 */
public class LogUtil {
    /**
     * False until setConfig enables it; with no delegate set, false suppresses all output.
     */
    private static boolean enabled;
    // 日期格式化
    private static DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd_HH-mm-ss.SSS");
    /**
     * When set, every log call goes only here and skips the enabled check, Android Log and the
     * file.
     */
    private static LogDelegate delegate;
    /**
     * Prefix joined to each call's tag for Android Log; for example, prefix App and tag Net give
     * App_Net.
     */
    private static String tag = "empty";
    /**
     * Empty means file output is off; formatLog checks this field.
     */
    private static String logFolder = "";
    private static File logFile;

    /**
     * Builds a file under AppLog/subFolder on external storage, named by the current time to the
     * millisecond plus .log. It returns null only when the folder is missing and cannot be
     * created; if the file already exists or creating it fails, the File object is still returned.
     */
    protected static File getLogFile(String subFolder) {
        File logfile;
        File folder = new File(Environment.getExternalStorageDirectory()
                + File.separator + "AppLog" + File.separator + subFolder);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        String fileLogName = dateFormat.format(new Date())
                + ".log";  // 以当前时间创建log文件
        String fileName = folder.getPath() + File.separator + fileLogName;
        logfile = new File(fileName);
        try {
            if (!logfile.exists()&&logfile.createNewFile()) {
                return logfile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return logfile;
    }

    /**
     * 将内容格式化并写入文件
     */
    private static String formatLog(String tag, String msg, Throwable tr) {
        // Returns msg unchanged and writes nothing to the file when no folder is set or logging is
        // off.
        if (logFolder == null || "".equals(logFolder) || !enabled) {
            return msg;
        }
        // Index 2 skips this method and the LogUtil method that called it, so the frame points at
        // the code that called LogUtil.
        StackTraceElement traceElement = ((new Throwable()).fillInStackTrace().getStackTrace())[2];  //得到StackTraceElement
        StringBuffer toStringBuffer = new StringBuffer().append(
                traceElement.getClassName()).append(".").append(
                traceElement.getMethodName()).append("(").append(
                traceElement.getFileName()).append(": ").append(
                traceElement.getLineNumber()).append(")").append(" : ")
                .append(msg);
        StringBuffer sb = new StringBuffer();
        sb.append(dateFormat.format(new Date()));  // 当前时间
        // The line reads time, two four-space gaps, tag, a gap, then class.method(file: line) :
        // msg, with the throwable's stack trace on the next line when one is passed.
        sb.append("    ").append("    ").append(tag).append("    ");
        String toString = toStringBuffer.toString();
        sb.append(toString);

        /**
         * 处理错误
         */
        if (tr != null) {
            sb.append(System.getProperty("line.separator"));// 换行
            sb.append(Log.getStackTraceString(tr));
        }
        writeLog(sb.toString());
        return msg;
    }

    /**
     * 配置用户的实现
     */
    public static void setDelegate(LogDelegate logDelegate) {
        delegate = logDelegate;
    }

    protected static void writeToFile(File file, String s) {
        ThreadUtils.execute(new LogWriteTask(file, s));
    }

    /**
     * Android Log and the file get obj as JSON, while the delegate gets obj.toString() under the
     * global tag instead of the tag argument. Here Android Log receives the tag without the global
     * prefix, and JSON failures are printed and swallowed.
     */
    public static void logObject(String tag, Object obj) {
        if (delegate != null) {
            delegate.i(LogUtil.tag, obj.toString());
        } else if (enabled) {
            try {
                String logResult = JsonUtil.toJson(obj);
                formatLog(tag, logResult, null);
                Log.i(tag, logResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 输出debug级别的log
     */
    public static void logDebug(String tag, String msg) {
        // The delegate gets the raw tag; Android Log gets prefix_tag, and the file line records
        // the raw tag.
        if (delegate != null) {
            delegate.d(tag, msg);
        } else if (enabled) {
            String fullTag = LogUtil.tag + "_" + tag;
            formatLog(tag, msg, null);
            Log.d(fullTag, msg);
        }
    }

    /**
     * 设置log
     */
    public static void setConfig(boolean enable, String tag) {
        LogUtil.enabled = enable;
        LogUtil.tag = tag;
    }

    /**
     * With a delegate this uses the global tag; otherwise it logs with an empty tag, so the
     * Android tag becomes the prefix followed by an underscore, such as empty_.
     */
    public static void logInfo(String msg) {
        if (delegate != null) {
            delegate.i(LogUtil.tag, msg);
        } else {
            logInfoWithTag("", msg);
        }
    }

    /**
     * 输出error级别的log
     */
    public static void logError(String tag, String msg) {
        if (delegate != null) {
            delegate.e(tag, msg);
        } else if (enabled) {
            String fullTag = LogUtil.tag + "_" + tag;
            formatLog(tag, msg, null);
            Log.e(fullTag, msg);
        }
    }

    /**
     * 设置目录
     */
    public static void setLogFolder(String folder) {
        // The file is created at once, so every later file line goes to this one file until the
        // folder is set again.
        logFolder = folder;
        logFile = getLogFile(folder);
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (delegate != null) {
            delegate.i(tag, msg);
        } else if (enabled) {
            String fullTag = LogUtil.tag + "_" + tag;
            formatLog(tag, msg, null);
            Log.i(fullTag, msg);
        }
    }

    /**
     * 写入文件
     */
    private static void writeLog(String msg) {
        // The line is dropped when getLogFile returned null.
        if (logFile != null) {
            writeToFile(logFile, msg);
        }
    }

    /**
     * 输出详细信息的log
     */
    public static void logVerbose(String tag, String msg) {
        if (delegate != null) {
            delegate.v(tag, msg);
        } else if (enabled) {
            String fullTag = LogUtil.tag + "_" + tag;
            formatLog(tag, msg, null);
            Log.v(fullTag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (delegate != null) {
            delegate.w(tag, msg);
        } else if (enabled) {
            String fullTag = LogUtil.tag + "_" + tag;
            formatLog(tag, msg, null);
            Log.w(fullTag, msg);
        }
    }

    /**
     * Replacement sink for all output, with one method per log level.
     */
    public interface LogDelegate {
        void i(String tag, String msg);

        void d(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);
    }
}
