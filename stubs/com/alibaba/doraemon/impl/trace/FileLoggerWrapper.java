// Stands in for the Doraemon SDK's trace file logger (com.alibaba.doraemon, not served): one append-only
// file per category under the app's files directory (<dir>/<category>.log). Each entry is a line that
// begins with its date (yyyy-MM-dd HH:mm:ss.SSS) and a 0x01 separator, as TraceImpl builds it.
package com.alibaba.doraemon.impl.trace;

import android.content.Context;

import com.alibaba.doraemon.log.FileLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FileLoggerWrapper {

    private static final Map<String, FileLoggerWrapper> sLoggers = new HashMap<>();

    private final File mRoot;
    private final File mFile;
    private volatile boolean mClosed;

    private FileLoggerWrapper(File root, File file) {
        mRoot = root;
        mFile = file;
    }

    /**
     * A logger that failed to write is closed; the next call for its category makes a new one.
     */
    public static FileLoggerWrapper getFileLogger(Context context, String dir, String category) {
        if (context == null || category == null) {
            return null;
        }
        File root = new File(context.getFilesDir(), dir);
        File file = new File(root, category + ".log");
        String key = file.getAbsolutePath();
        synchronized (sLoggers) {
            FileLoggerWrapper logger = sLoggers.get(key);
            if (logger == null || logger.mClosed) {
                logger = new FileLoggerWrapper(root, file);
                sLoggers.put(key, logger);
            }
            return logger;
        }
    }

    public void traceLog(byte[] bytes, int length) throws FileLogger.FLClosedException {
        if (mClosed) {
            throw new FileLogger.FLClosedException(mFile.getPath(), null);
        }
        synchronized (this) {
            File parent = mFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(mFile, true)) {
                out.write(bytes, 0, length);
            } catch (IOException e) {
                mClosed = true;
                throw new FileLogger.FLClosedException(mFile.getPath(), e);
            }
        }
    }

    /**
     * Copies to os the entries of this logger's file dated from after to to (a null bound is open).
     */
    public void cloneLog(Date after, Date to, int bridgeWidth, OutputStream os) throws IOException {
        copyEntries(mFile, after, to, os);
    }

    /**
     * Copies to os the entries of the given category's file, in this logger's directory, dated from
     * after to to (a null bound is open).
     */
    public void cloneAllLog(String category, Date after, Date to, int bridgeWidth, OutputStream os) throws IOException {
        copyEntries(new File(mRoot, category + ".log"), after, to, os);
    }

    private void copyEntries(File file, Date after, Date to, OutputStream os) throws IOException {
        if (os == null || !file.exists()) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        synchronized (this) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                boolean inRange = false;
                String line;
                while ((line = reader.readLine()) != null) {
                    int separator = line.indexOf('\u0001');
                    if (separator > 0) {
                        try {
                            Date date = format.parse(line.substring(0, separator));
                            inRange = (after == null || !date.before(after)) && (to == null || !date.after(to));
                        } catch (ParseException e) {
                            // a line of a message that holds a line break: it goes with its entry
                        }
                    }
                    if (inRange) {
                        os.write(line.getBytes(StandardCharsets.UTF_8));
                        os.write('\n');
                    }
                }
            }
            os.flush();
        }
    }
}
