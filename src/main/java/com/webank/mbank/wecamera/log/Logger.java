/*
 * Static logging facade over android.util.Log with a global level, an optional LogPrinter that
 * takes over output, and an ErrorHandler for throwables. Every overload ends in one of six methods
 * taking tag, throwable, format and arguments. Each prefixes the tag, then either hands the call
 * unfiltered to the printer, or checks the level, formats, writes to logcat and passes the
 * throwable to the handler with isKey true. report sends throwables to the handler with isKey
 * false. Setters, install methods and the builder all write the same static fields.
 */
package com.webank.mbank.wecamera.log;

import android.util.Log;

public class Logger {

    private static final String PREFIX = "WeCamera-";

    private static final String TAG = "WeCamera";

    /**
     * The only instance, since the builder's constructor is private; its methods write straight
     * into the static fields below.
     */
    private static LoggerConfigBuilder builder = new LoggerConfigBuilder();

    /**
     * Lowest Android priority that reaches logcat when no printer is set; it is compared with <=,
     * so a lower value lets more through.
     */
    private static int level;
    private static ErrorHandler errorHandler;
    /**
     * When non-null it replaces logcat output and receives every call whatever the level, and
     * those calls never reach errorHandler.
     */
    private static LogPrinter printer;

    static {
        // The default handler stays quiet for throwables that were logged with a message and
        // prints only those given to report.
        errorHandler = new LogStackTraceHandler();
        resetLevel();
    }

    public static LoggerConfigBuilder getBuilder() {
        return builder;
    }

    public static void setLevel(int l) {
        level = l;
    }

    /**
     * With null, logging calls skip the handler and report prints the trace itself.
     */
    public static void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public static void setPrinter(LogPrinter p) {
        printer = p;
    }

    /**
     * The tagless overloads pass a null tag, which tagFor turns into the bare base tag.
     */
    public static void verbose(String messageFormat, Object... message) {
        verbose(null, null, messageFormat, message);
    }

    public static void debug(String messageFormat, Object... message) {
        debug(null, null, messageFormat, message);
    }

    public static void info(String messageFormat, Object... message) {
        info(null, null, messageFormat, message);
    }

    public static void warn(String messageFormat, Object... message) {
        warn(null, null, messageFormat, message);
    }

    public static void error(String messageFormat, Object... message) {
        error(null, null, messageFormat, message);
    }

    public static void wtf(String messageFormat, Object... message) {
        wtf(null, null, messageFormat, message);
    }

    /**
     * The tagged overloads pass no throwable, so notifyHandler does nothing for them.
     */
    public static void verbose(String tag, String messageFormat, Object... message) {
        verbose(tag, null, messageFormat, message);
    }

    public static void debug(String tag, String messageFormat, Object... message) {
        debug(tag, null, messageFormat, message);
    }

    public static void info(String tag, String messageFormat, Object... message) {
        info(tag, null, messageFormat, message);
    }

    public static void warn(String tag, String messageFormat, Object... message) {
        warn(tag, null, messageFormat, message);
    }

    public static void error(String tag, String messageFormat, Object... message) {
        error(tag, null, messageFormat, message);
    }

    public static void wtf(String tag, String messageFormat, Object... message) {
        wtf(tag, null, messageFormat, message);
    }

    /**
     * Example: with the level set to Log.DEBUG (3), the check 3 <= 2 fails here and nothing
     * prints, while debug and every higher priority print.
     */
    public static void verbose(String tag, Throwable t, String messageFormat, Object... message) {
        tag = tagFor(tag);
        if (printer != null) {
            printer.dispatch(Log.VERBOSE, tag, t, messageFormat, message);
        } else {
            if (level <= Log.VERBOSE) {
                // Formatting happens only when arguments are given, so a message with a literal
                // percent sign and no arguments is written unchanged. With arguments, a format
                // mismatch makes String.format throw.
                if (message.length > 0) {
                    Log.v(tag, String.format(messageFormat, message), t);
                } else {
                    Log.v(tag, messageFormat, t);
                }
                // isKey true marks the throwable as already written with its message, so the
                // default handler does not print it again.
                notifyHandler(true, t);
            }
        }
    }

    public static void debug(String tag, Throwable t, String messageFormat, Object... message) {
        tag = tagFor(tag);
        if (printer != null) {
            printer.dispatch(Log.DEBUG, tag, t, messageFormat, message);
        } else {
            if (level <= Log.DEBUG) {
                if (message.length > 0) {
                    Log.d(tag, String.format(messageFormat, message), t);
                } else {
                    Log.d(tag, messageFormat, t);
                }
                notifyHandler(true, t);
            }
        }
    }

    public static void info(String tag, Throwable t, String messageFormat, Object... message) {
        tag = tagFor(tag);
        if (printer != null) {
            printer.dispatch(Log.INFO, tag, t, messageFormat, message);
        } else {
            if (level <= Log.INFO) {
                if (message.length > 0) {
                    Log.i(tag, String.format(messageFormat, message), t);
                } else {
                    Log.i(tag, messageFormat, t);
                }
                notifyHandler(true, t);
            }
        }
    }

    public static void warn(String tag, Throwable t, String messageFormat, Object... message) {
        tag = tagFor(tag);
        if (printer != null) {
            printer.dispatch(Log.WARN, tag, t, messageFormat, message);
        } else {
            if (level <= Log.WARN) {
                if (message.length > 0) {
                    Log.w(tag, String.format(messageFormat, message), t);
                } else {
                    Log.w(tag, messageFormat, t);
                }
                notifyHandler(true, t);
            }
        }
    }

    public static void error(String tag, Throwable t, String messageFormat, Object... message) {
        tag = tagFor(tag);
        if (printer != null) {
            printer.dispatch(Log.ERROR, tag, t, messageFormat, message);
        } else {
            if (level <= Log.ERROR) {
                if (message.length > 0) {
                    Log.e(tag, String.format(messageFormat, message), t);
                } else {
                    Log.e(tag, messageFormat, t);
                }
                notifyHandler(true, t);
            }
        }
    }

    /**
     * ASSERT is the highest priority, so it prints for any level up to 7; the default of 10 still
     * blocks it.
     */
    public static void wtf(String tag, Throwable t, String messageFormat, Object... message) {
        tag = tagFor(tag);
        if (printer != null) {
            printer.dispatch(Log.ASSERT, tag, t, messageFormat, message);
        } else {
            if (level <= Log.ASSERT) {
                if (message.length > 0) {
                    Log.wtf(tag, String.format(messageFormat, message), t);
                } else {
                    Log.wtf(tag, messageFormat, t);
                }
                notifyHandler(true, t);
            }
        }
    }

    /**
     * Ignores both level and printer: null is dropped, the handler gets isKey false, and with no
     * handler the trace is printed directly.
     */
    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        if (errorHandler != null) {
            errorHandler.handle(false, throwable);
        } else {
            throwable.printStackTrace();
        }
    }

    private static void notifyHandler(boolean isKey, Throwable t) {
        if (errorHandler != null && t != null) {
            errorHandler.handle(isKey, t);
        }
    }

    /**
     * Example: null gives "WeCamera", and "V1PreviewOperator" gives "WeCamera-V1PreviewOperator".
     */
    private static String tagFor(String tag) {
        if (tag == null) {
            tag = TAG;
        } else {
            tag = PREFIX + tag;
        }

        return tag;
    }

    // a level above Log.ASSERT, so nothing is printed to logcat by default
    public static void resetLevel() {
        // Log.ASSERT is 7, so the level becomes 10 and every level check fails.
        setLevel(Log.ASSERT + 3);
    }

    /**
     * installAdapter, installPrinter and setPrinter all write one field; the last call wins, and
     * null returns output to logcat.
     */
    public static void installAdapter(LogPrinterAdapter printerAdapter) {
        printer = printerAdapter;
    }

    public static void installPrinter(LogPrinter printerAdapter) {
        printer = printerAdapter;
    }

    /**
     * Turns LogPrinter around: the per-level methods become no-ops and dispatch becomes abstract,
     * so a subclass handles every priority in one method.
     */
    public static abstract class LogPrinterAdapter extends LogPrinter {

        @Override
        public void verbose(String tag, Throwable t, String messageFormat, Object... message) {
        }

        @Override
        public void debug(String tag, Throwable t, String messageFormat, Object... message) {
        }

        @Override
        public void info(String tag, Throwable t, String messageFormat, Object... message) {
        }

        @Override
        public void warn(String tag, Throwable t, String messageFormat, Object... message) {
        }

        @Override
        public void error(String tag, Throwable t, String messageFormat, Object... message) {
        }

        @Override
        public abstract void dispatch(int type, String tag, Throwable t, String messageFormat,
                Object... message);

    }

    public static abstract class LogPrinter {

        /**
         * Routes by Android priority; a type other than the six constants matches no case and is
         * dropped.
         */
        public void dispatch(int type, String tag, Throwable t, String messageFormat,
                Object... message) {
            switch (type) {
                case Log.VERBOSE:
                    verbose(tag, t, messageFormat, message);
                    break;
                case Log.DEBUG:
                    debug(tag, t, messageFormat, message);
                    break;
                case Log.INFO:
                    info(tag, t, messageFormat, message);
                    break;
                case Log.WARN:
                    warn(tag, t, messageFormat, message);
                    break;
                case Log.ERROR:
                    error(tag, t, messageFormat, message);
                    break;
                case Log.ASSERT:
                    wtf(tag, t, messageFormat, message);
                    break;
            }

        }

        public abstract void verbose(String tag, Throwable t, String messageFormat, Object... message);

        public abstract void debug(String tag, Throwable t, String messageFormat, Object... message);

        public abstract void info(String tag, Throwable t, String messageFormat, Object... message);

        public abstract void warn(String tag, Throwable t, String messageFormat, Object... message);

        public abstract void error(String tag, Throwable t, String messageFormat, Object... message);

        /**
         * Not abstract, so a printer that does not override it drops ASSERT messages.
         */
        public void wtf(String tag, Throwable t, String messageFormat, Object... message) {
        }

    }

    /**
     * Each with-method applies its setting at once; there is no build step, and returning this
     * only allows chaining.
     */
    public static final class LoggerConfigBuilder {

        private LoggerConfigBuilder() {
        }

        public LoggerConfigBuilder withPrinter(LogPrinter printer) {
            setPrinter(printer);
            return this;
        }

        public LoggerConfigBuilder withErrorHandler(ErrorHandler errorHandler) {
            setErrorHandler(errorHandler);
            return this;
        }

        public LoggerConfigBuilder withLevel(int level) {
            setLevel(level);
            return this;
        }
    }

    /**
     * isKey is true for throwables logged together with a message and false for throwables passed
     * to report.
     */
    public interface ErrorHandler {
        void handle(boolean isKey, Throwable t);
    }
}
