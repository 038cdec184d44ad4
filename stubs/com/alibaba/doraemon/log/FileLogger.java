// Stands in for the Doraemon SDK's file logger (com.alibaba.doraemon.log, not served): lines appended, on
// the given executor, to one file per period under a storage directory (the given path, or "log" in the
// app's files directory); the file name comes from the date (by default yyyyMMdd). When a new file
// starts, the oldest files beyond the number to keep are deleted. A logger that failed to write is
// closed and throws FLClosedException.
package com.alibaba.doraemon.log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public class FileLogger {

    public static class FLClosedException extends Exception {
        public FLClosedException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public interface LogFileNameFromDate {
        String getNameFromDate(Date date);

        Date parseDateFromName(String logFileName);
    }

    private final Executor executor;
    private final File storageDir;
    private final boolean inAppDir;
    private LogFileNameFromDate namer = new LogFileNameFromDate() {
        private final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);

        @Override
        public String getNameFromDate(Date date) {
            return format.format(date);
        }

        @Override
        public Date parseDateFromName(String logFileName) {
            try {
                return format.parse(logFileName);
            } catch (ParseException e) {
                return null;
            }
        }
    };
    private int cachedNumInSDDir = Integer.MAX_VALUE;
    private int cachedNumInAppDir = Integer.MAX_VALUE;
    private String context;
    private String currentName;
    private volatile boolean closed;

    public FileLogger(Executor executor, String path, Context context) {
        this.executor = executor;
        this.inAppDir = TextUtils.isEmpty(path);
        this.storageDir = inAppDir ? new File(context.getFilesDir(), "log") : new File(path);
    }

    public void setLogFileNamer(LogFileNameFromDate namer) {
        this.namer = namer;
    }

    public void setCachedNumInSDDir(int num) {
        cachedNumInSDDir = num;
    }

    public void setCachedNumInAppDir(int num) {
        cachedNumInAppDir = num;
    }

    public File getStorageDir() {
        return storageDir;
    }

    public String getLogFile(Date date) {
        return new File(storageDir, namer.getNameFromDate(date)).getAbsolutePath();
    }

    public void log(String line) throws FLClosedException {
        write(line);
    }

    /**
     * The context line is written now and again at the top of each new file.
     */
    public void logContext(String context) throws FLClosedException {
        this.context = context;
        write(context);
    }

    public void appendContext(String context) throws FLClosedException {
        this.context = this.context == null ? context : this.context + "\n" + context;
        write(context);
    }

    private void write(final String line) throws FLClosedException {
        if (closed) {
            throw new FLClosedException(storageDir.getPath(), null);
        }
        final Date now = new Date();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String name = namer.getNameFromDate(now);
                boolean newFile = !name.equals(currentName);
                currentName = name;
                File file = new File(storageDir, name);
                try {
                    storageDir.mkdirs();
                    OutputStream out = new FileOutputStream(file, true);
                    try {
                        if (newFile && context != null && !line.equals(context) && file.length() == 0) {
                            out.write((context + "\n").getBytes(StandardCharsets.UTF_8));
                        }
                        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    closed = true;
                    return;
                }
                if (newFile) {
                    prune();
                }
            }
        });
    }

    private void prune() {
        int keep = inAppDir ? cachedNumInAppDir : cachedNumInSDDir;
        File[] files = storageDir.listFiles();
        if (files == null || files.length <= keep) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length - keep; i++) {
            files[i].delete();
        }
    }
}
