/*
 * Writes levelled text records to a FileLogger and mirrors them to logcat through
 * AndroidLogBridge. Lines logged before init are queued in pendingLines, and the first init writes
 * them in order and clears the queue. Each record is built by formatRecord with a timestamp, pid,
 * level, message and an optional throwable with its stack trace, then passed to writeLine. The
 * level threshold filters only file output; the bridge is called before that check and follows its
 * own Log.isLoggable gate.
 */
package com.selrovel.protocol.android.log;

import android.content.Context;
import android.util.Log;

import com.alibaba.doraemon.log.FileLogger;
import com.selrovel.protocol.android.DateFormatUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * 将日志写到本地文件；初始化之前的日志先缓存，初始化后再写入。
 */
public class TraceLogger {
    /**
     * Minimum level written to file, compared by ordinal; the default DEBUG lets everything
     * through.
     */
    private static Level level = Level.DEBUG;
    private final static String lineSeparator = System.getProperty("line.separator");
    private static FileLogger logger = null;
    private static boolean initialized = false;
    /**
     * A concurrent queue, because several threads may log before init runs.
     */
    private static Queue<String> pendingLines = new ConcurrentLinkedQueue<String>();
    private static boolean disabled = false;

    public TraceLogger() {
    }

    public static void init(Context context, Executor executor, Level level) {
        init(context, executor, level, "");
    }

    /**
     * Writes straight to the file once init has created the logger; before that, lines are only
     * queued.
     */
    private static void writeLine(String line) {
        if (null != logger) {
            try {
                logger.log(line);
            } catch (FileLogger.FLClosedException e) {
                e.printStackTrace();
            }
        } else if (null != pendingLines) {
            pendingLines.add(line);
        }
    }

    public static void setDisabled(boolean disabled) {
        TraceLogger.disabled = disabled;
    }

    private static boolean isDisabled() {
        return disabled;
    }

    /**
     * The initialized flag is checked again inside the class lock, so only the first call builds
     * the logger; later calls ignore their level and path, and setLogLevel is the way to change
     * the level afterwards.
     */
    public static void init(Context context, Executor executor, Level level, String logpath) {
        if (initialized) {
            return;
        }
        synchronized (TraceLogger.class) {
            if (!initialized) {
                initialized = true;
                TraceLogger.level = level;
                logger = new FileLogger(executor, logpath, context);
                logger.setCachedNumInSDDir(10);
                logger.setCachedNumInAppDir(5);
                if (null != pendingLines) {
                    // Replays queued lines in arrival order; a closed logger prints the exception
                    // and moves on to the next line.
                    for (String line : pendingLines) {
                        try {
                            logger.log(line);
                        } catch (FileLogger.FLClosedException e) {
                            e.printStackTrace();
                        }
                    }
                    pendingLines.clear();
                }
            }
        }

    }

    /**
     * Returns null when disabled; otherwise it reads logger directly, so init must have run.
     */
    public static String getLogFileName(Date date) {
        if (isDisabled()) {
            return null;
        }
        return logger.getLogFile(date);
    }

    public static void setLogLevel(Level level) {
        TraceLogger.level = level;
    }

    public static void d(String log) {
        if (isDisabled()) {
            return;
        }
        AndroidLogBridge.debug(log);
        if (level.ordinal() > Level.DEBUG.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.DEBUG, log, null);
        writeLine(logRecord);
    }

    public static void d(String format, Object... args) {
        if (isDisabled()) {
            return;
        }
        String log = null;
        // Formats only when logcat or the file will use the text; for example with level WARN and
        // logcat off, no formatting happens and the method returns at the level check.
        if (null != format && (AndroidLogBridge.isEnabled() || level.ordinal() <= Level.DEBUG.ordinal())) {
            log = String.format(format, args);
        }
        AndroidLogBridge.debug(log);
        if (level.ordinal() > Level.DEBUG.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.DEBUG, log, null);
        writeLine(logRecord);
    }

    public static void i(String log) {
        if (isDisabled()) {
            return;
        }
        AndroidLogBridge.info(log);
        if (level.ordinal() > Level.INFO.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.INFO, log, null);
        writeLine(logRecord);
    }

    public static void i(String format, Object... args) {
        if (isDisabled()) {
            return;
        }

        String log = null;
        if (null != format && (AndroidLogBridge.isEnabled() || level.ordinal() <= Level.INFO.ordinal())) {
            log = String.format(format, args);
        }
        AndroidLogBridge.info(log);
        if (level.ordinal() > Level.INFO.ordinal()) {
            return;
        }

        String logRecord = formatRecord(Level.INFO, log, null);
        writeLine(logRecord);
    }

    public static void w(String log) {
        if (isDisabled()) {
            return;
        }
        AndroidLogBridge.warn(log);
        if (level.ordinal() > Level.WARN.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.WARN, log, null);
        writeLine(logRecord);
    }

    public static void w(String format, Object... args) {
        if (isDisabled()) {
            return;
        }

        String log = null;
        if (null != format && (AndroidLogBridge.isEnabled() || level.ordinal() <= Level.WARN.ordinal())) {
            log = String.format(format, args);
        }
        AndroidLogBridge.warn(log);
        if (level.ordinal() > Level.WARN.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.WARN, log, null);
        writeLine(logRecord);
    }

    public static void e(String log) {
        if (isDisabled()) {
            return;
        }
        AndroidLogBridge.error(log);
        if (level.ordinal() > Level.ERROR.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.ERROR, log, null);
        writeLine(logRecord);
    }

    public static void e(String log, Throwable e) {
        if (isDisabled()) {
            return;
        }
        AndroidLogBridge.error(log, e);
        if (level.ordinal() > Level.ERROR.ordinal()) {
            return;
        }
        String logRecord = formatRecord(Level.ERROR, log, e);
        writeLine(logRecord);
    }

    /**
     * Builds "date pid LEVEL message", adds the throwable's message (or its class name when the
     * message is null), then the stack trace on following lines, and always ends with a line
     * separator.
     */
    private static String formatRecord(Level level, String message, Throwable t) {
        StringBuilder builder = new StringBuilder();
        Date date = Calendar.getInstance().getTime();
        builder.append(DateFormatUtil.format(date)).append(" ").append(android.os.Process.myPid()).append(" ").append(level.name()).append(" ").append(message);
        if (t != null) {
            builder.append(" ");
            if (t.getMessage() == null) {
                builder.append(t.getClass().getName());
            } else {
                builder.append(t.getMessage());
            }
        }
        if (t != null) {
            builder.append(lineSeparator);
            PrintWriter pw = null;
            try {
                StringWriter sw = new StringWriter();
                pw = new PrintWriter(sw);
                // Printing into a StringWriter captures the whole trace, causes included, as text.
                t.printStackTrace(pw);
                builder.append(sw.toString());
            } catch (Throwable ignored) {
            } finally {
                try {
                    if (pw != null) {
                        pw.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        builder.append(lineSeparator);
        return builder.toString();
    }


    /**
     * Declaration order sets the ordinals used for filtering, so reordering changes which records
     * reach the file.
     */
    public static enum Level {
        DEBUG, INFO, WARN, ERROR;
    }

    /**
     * Gated by Log.isLoggable at VERBOSE for tag; debug and info only run the check and emit
     * nothing, while warn and error write to logcat when it passes.
     */
    public static class AndroidLogBridge {

        public static String tag = "";

        private static boolean isLoggable() {
            return Log.isLoggable(tag, Log.VERBOSE);
        }

        public static boolean isEnabled() {
            return isLoggable();
        }

        public static void debug(String msg) {
            isLoggable();
        }

        public static void error(String msg) {
            if (isLoggable()) {
                Log.e("", msg);
            }
        }

        public static void error(String msg, Throwable tr) {
            if (isLoggable()) {
                Log.e("", msg, tr);
            }
        }

        public static void info(String msg) {
            isLoggable();
        }

        public static void warn(String msg) {
            if (isLoggable()) {
                Log.w("", msg);
            }
        }
    }
}
