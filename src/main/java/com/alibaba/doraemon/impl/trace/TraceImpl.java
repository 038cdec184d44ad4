/*
 * Implements the Trace API: one instance holds one trace id between startTrace and endTrace, and
 * writes info, error and bridge records for it through a per-category file logger. startTrace
 * obtains a TraceIdReference, takes a ref on it, installs the id on the calling thread and
 * registers it with the shared TraceRefChecker; endTrace reverses these steps. Each record is
 * built into a pooled byte buffer of 0x01-separated fields. A record is written inline on worker
 * threads but is always moved to the "Trace" thread group when the caller is on the main thread.
 * The listener added by init is what removes a reference from TraceId.sTraceIdRefs once both of
 * its counts are zero.
 */
package com.alibaba.doraemon.impl.trace;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.image.memory.PoolFactory;
import com.alibaba.doraemon.image.memory.PooledByteBuffer;
import com.alibaba.doraemon.image.memory.PooledByteBufferOutputStream;
import com.alibaba.doraemon.log.FileLogger;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.trace.Trace;
import com.alibaba.doraemon.utils.ByteArrayPool;
import com.alibaba.doraemon.utils.CommonUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.concurrent.Callable;

public class TraceImpl implements Trace {

    private static final String TAG = "Trace";

    private static final String TRACE_DIR = "trace";

    private static final String WRITE_TO_FILE_LOG_T = "T";
    private static final String WRITE_TO_FILE_LOG_I = "I";
    private static final String WRITE_TO_FILE_LOG_E = "E";
    private static final String WRITE_TO_FILE_LOG_B = "B";

    /**
     * Messages longer than this many characters are truncated by cutOverLengthString.
     */
    private static final int TRACE_MAX_LENGTH = 3000;

    /**
     * A single 0x01 byte placed between the fields of a record, so a field can itself contain
     * spaces and punctuation.
     */
    public static final byte[] LOG_ITEM_SEPARATOR = new byte[]{1/*0x01*/};

    public static final byte[] LF_BYTES = "\n".getBytes();

    /**
     * Created when the class loads, which registers the transmitter with the thread-pool and
     * message hooks before any trace starts.
     */
    protected static TraceIdTransmitter sTraceIdTransmitter = new TraceIdTransmitter();

    private String mTraceId;
    private TraceIdReference mTraceIdRef;
    private FileLoggerWrapper mFileLogger;
    private String mCategory = null;

    private static TraceRefChecker sTraceRefChecker = new TraceRefChecker();
    /**
     * Read once in init; while it is false, info(true, ...) still writes inline when called off
     * the main thread.
     */
    private static boolean sIsInfoUserWorkThreadEnabled = false;

    public static void init() {
        TraceIdReference.addListener(new TraceIdReference.TraceIdRefListener() {
            @Override
            public void onTraceIdRefChanged(TraceIdReference refence) {
                // Called under the reference's lock after every count change; once both counts are
                // zero, the id is removed from the shared map.
                if (refence.getTransferRefCount() == 0 && refence.getRefCount() == 0) {
                    String key = refence.getTraceId();
                    TraceId.sTraceIdRefs.remove(key);
                }
            }
        });

        sIsInfoUserWorkThreadEnabled = DoraemonSwitch.isTraceInfoForceUseWorkThread();
    }

    /**
     * Calling it again on the same instance only updates mCategory; the logger created for the
     * first category is kept, and the existing trace id is kept until endTrace.
     */
    @Override
    public void startTrace(String page, String category, String... args) {
        mCategory = category;
        if (mFileLogger == null) {
            mFileLogger = FileLoggerWrapper.getFileLogger(Doraemon.getContext(), TRACE_DIR, mCategory);
        }

        if (mTraceIdRef != null) {
            return;
        }
        mTraceIdRef = TraceId.getTraceIdRef(null, "s");

        mTraceId = mTraceIdRef.getTraceId();
        mTraceIdRef.incRef();
        TraceId.setThreadTraceId(mTraceId);

        // The checker is shared across all instances, so checkRef below can return references
        // belonging to other, earlier traces.
        sTraceRefChecker.startRef(page, mTraceIdRef, this);

        //validate refence
        for (TraceIdReference ref : sTraceRefChecker.checkRef()) {
            ref.decRef();
            if (Doraemon.MODE_DEBUG == Doraemon.getRunningMode()) {
                throw new RuntimeException("traceErr: " + ref.getTag() + " should call endTrace !");
            } else {
                buildAndWriteLog(mTraceId, WRITE_TO_FILE_LOG_T, "traceErr: " + ref.getTag() + " should call endTrace !");
            }
        }
    }


    @Override
    public void endTrace() {
        try {
            if (mTraceIdRef != null) {
                sTraceRefChecker.endRef(this);
                // decRef returns the calling thread's remaining count, so the thread's id is
                // cleared only when no other start on this thread still holds the same reference.
                if (mTraceIdRef.decRef() == 0) {
                    TraceId.setThreadTraceId(null);
                }
                mTraceIdRef = null;
            }
            mTraceId = null;
        } catch (Throwable e) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void info(String... messages) {
        info(false, messages);
    }

    @Override
    public void info(boolean forceUseWorkThread, String... messages) {
        // A null or empty message list returns quietly in every mode.
        if (messages == null || messages.length == 0) {
            return;
        }
        // With no trace started, non-release modes throw, and release mode drops the record
        // without writing anything.
        if (TextUtils.isEmpty(mTraceId)) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("You should call startTraceLog firstly !!");
            }
        } else {
            buildAndWriteLog(mTraceId, WRITE_TO_FILE_LOG_I, forceUseWorkThread, messages);
        }
    }

    @Override
    public void bridge(String startPage, String endPage) {
        if (TextUtils.isEmpty(mTraceId)) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("You should call startTraceLog firstly !!");
            }
        } else {
            buildAndWriteLog(mTraceId, WRITE_TO_FILE_LOG_B, startPage, endPage);
        }
    }

    @Override
    public void bridgeFrom(String startPage) {
        if (TextUtils.isEmpty(mTraceId)) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("You should call startTraceLog firstly !!");
            }
        } else {
            // Both bridge variants write a B-level record using this trace id as one end:
            // bridgeFrom writes startPage as the message and the id as the topic, and bridgeTo
            // writes the id as the message and endPage as the topic.
            buildAndWriteLog(mTraceId, WRITE_TO_FILE_LOG_B, startPage, mTraceId);
        }
    }

    @Override
    public void bridgeTo(String endPage) {
        if (TextUtils.isEmpty(mTraceId)) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("You should call startTraceLog firstly !!");
            }
        } else {
            buildAndWriteLog(mTraceId, WRITE_TO_FILE_LOG_B, mTraceId, endPage);
        }
    }

    @Override
    public void error(String... errors) {
        if (errors == null || errors.length == 0) {
            return;
        }
        if (TextUtils.isEmpty(mTraceId)) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException("You should call startTraceLog firstly !!");
            }
        } else {
            buildAndWriteLog(mTraceId, WRITE_TO_FILE_LOG_E, errors);
        }
    }

    @Override
    public Runnable wrapRunnable(Runnable srcRunnable) {
        return TraceIdTransmitter.wrapRunnable(srcRunnable);
    }

    @Override
    public Callable<?> wrapCallable(Callable<?> srcCallable) {
        return TraceIdTransmitter.wrapCallable(srcCallable);
    }

    @Override
    public Message obtainMessage(Runnable r) {
        return TraceIdTransmitter.obtainMessage(r);
    }

    @Override
    public void fill2OutputStream(OutputStream os, String traceID, int bridgeWidth, Date after, Date to) {
        try {
            // Widths above 1 throw here, and that exception is handled like any other failure:
            // rethrown outside release mode and swallowed in release mode.
            if (bridgeWidth > 1) {
                throw new RuntimeException("the trace level is not supported");
            }
            // The trace id is passed where other callers pass a category, so the logger is looked
            // up under that name.
            FileLoggerWrapper logger = FileLoggerWrapper.getFileLogger(Doraemon.getContext(), TRACE_DIR, traceID);
            if (logger != null) {
                logger.cloneLog(after, to, bridgeWidth, os);
            }
        } catch (Throwable e) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void fillAll2OutputStream(String category, OutputStream os, int bridgeWidth, Date after, Date to) {
        try {
            // Reuses this instance's logger when startTrace created one, even if its category
            // differs from the one requested.
            FileLoggerWrapper logger = mFileLogger;
            if (logger == null) {
                logger = FileLoggerWrapper.getFileLogger(Doraemon.getContext(), TRACE_DIR, category);
            }
            if (logger != null) {
                logger.cloneAllLog(category, after, to, bridgeWidth, os);
            }
        } catch (Throwable e) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Record layout: date with millis, trace id, topic and level, each followed by 0x01, then one
     * more 0x01 for an empty field, then the message and 0x01, then the third value and a newline.
     * For example, info("load", "home") gives message "load", topic "home" and an empty third
     * value.
     */
    private PooledByteBuffer buildLog(String traceId, String level, String... messagePair) throws IOException {
        String message = "";
        String topic = "";
        String LF = "";
        if (messagePair != null) {
            // One value fills only the message, two values add the topic, and three or more values
            // add the third value and ignore the rest.
            switch (messagePair.length) {
                case 0:
                case 1:
                    message = messagePair[0];
                    break;
                case 2:
                    message = messagePair[0];
                    topic = messagePair[1];
                    break;
                default:
                    message = messagePair[0];
                    topic = messagePair[1];
                    LF = messagePair[2];
                    break;
            }
        }
        PooledByteBuffer pooledByteBuffer = null;
        PooledByteBufferOutputStream byteBufferOutputStream = null;
        try {
            // A null message leaves the buffer null, so the caller writes nothing.
            if (message != null) {
                message = cutOverLengthString(message);
                byteBufferOutputStream = PoolFactory.getInstance()
                                                    .getPooledByteBufferFactory()
                                                    .newOutputStream(1024);

                if (null != byteBufferOutputStream) {
                    byteBufferOutputStream.write(CommonUtils.getDateWithMillis(System.currentTimeMillis())
                                                            .getBytes());
                    byteBufferOutputStream.write(LOG_ITEM_SEPARATOR);

                    byteBufferOutputStream.write(traceId.getBytes());
                    byteBufferOutputStream.write(LOG_ITEM_SEPARATOR);

                    byteBufferOutputStream.write(topic.getBytes());
                    byteBufferOutputStream.write(LOG_ITEM_SEPARATOR);

                    byteBufferOutputStream.write(level.getBytes());
                    byteBufferOutputStream.write(LOG_ITEM_SEPARATOR);
                    byteBufferOutputStream.write(LOG_ITEM_SEPARATOR);

                    byteBufferOutputStream.write(message.getBytes());
                    byteBufferOutputStream.write(LOG_ITEM_SEPARATOR);
                    byteBufferOutputStream.write(LF.getBytes());
                    byteBufferOutputStream.write(LF_BYTES);
                    pooledByteBuffer = byteBufferOutputStream.toByteBuffer();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed once its contents have been taken as a buffer; the returned
            // buffer itself is closed by doBuildAndWriteLog.
            if (byteBufferOutputStream != null) {
                byteBufferOutputStream.close();
            }
        }

        return pooledByteBuffer;
    }

    /**
     * Example: a 3500-character message becomes its first 3000 characters followed by " ...(hide
     * 500)".
     */
    private String cutOverLengthString(String msg) {
        if (msg.length() > TRACE_MAX_LENGTH) {
            long oldLength = msg.length();
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append(msg.substring(0, TRACE_MAX_LENGTH))
              .append(" ...(hide ")
              .append(oldLength - TRACE_MAX_LENGTH)
              .append(")");
            msg = sb.toString();
        }
        return msg;
    }

    private void buildAndWriteLog(String traceId, String level, String... msg) {
        buildAndWriteLog(traceId, level, false, msg);
    }

    private void buildAndWriteLog(final String traceId, final String level, boolean forceUseWorkThread, final String... msg) {
        if (msg == null) {
            return;
        }
        // The work thread is used only when the caller asks for it and the switch read in init is
        // also on.
        boolean doInWorkThread = forceUseWorkThread && sIsInfoUserWorkThreadEnabled;
        if (doInWorkThread || Looper.getMainLooper().getThread() == Thread.currentThread()) {
            //switch to new thread to do this work
            getTraceThread().start(new Runnable() {
                @Override
                public void run() {
                    doBuildAndWriteLog(traceId, level, msg);
                }
            });
        } else {
            doBuildAndWriteLog(traceId, level, msg);
        }
    }

    private void doBuildAndWriteLog(String traceId, String level, String... msg) {
        try {
            byte[] logBytes = null;
            // The record is copied from the pooled buffer into a pooled array, with its length
            // passed explicitly, because traceLog takes an array and a length.
            PooledByteBuffer buffer = buildLog(traceId, level, msg);
            if (buffer != null) {
                try {
                    int length = buffer.size();
                    logBytes = ByteArrayPool.getBuf(length);
                    buffer.read(0, logBytes, 0, length);

                    try {
                        mFileLogger.traceLog(logBytes, length);
                    } catch (FileLogger.FLClosedException e) {
                        // If the logger reports that it is closed, a fresh logger for the same
                        // category is fetched, stored for later writes and tried once more; a
                        // second failure is only printed.
                        FileLoggerWrapper logger = FileLoggerWrapper.getFileLogger(Doraemon.getContext(), TRACE_DIR, mCategory);
                        mFileLogger = logger;
                        try {
                            logger.traceLog(logBytes, length);
                        } catch (FileLogger.FLClosedException e1) {
                            e1.printStackTrace();
                        }
                    }
                } finally {
                    // Both pooled resources are returned in this finally block even when the write
                    // throws.
                    if (logBytes != null) {
                        ByteArrayPool.returnBuf(logBytes);
                    }
                    buffer.close();
                }
            }
        } catch (Throwable e) {
            if (Doraemon.MODE_RELEASE != Doraemon.getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Each call configures the shared THREAD artifact with the "Trace" group, a group concurrency
     * of 1 and normal priority, then returns it so the caller can start the write task.
     */
    public static com.alibaba.doraemon.threadpool.Thread getTraceThread() {
        com.alibaba.doraemon.threadpool.Thread wadTokenThread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        wadTokenThread.addThread2Group("Trace");
        wadTokenThread.setGroupConcurrents(1);
        wadTokenThread.setPriority(Priority.NORMAL);
        return wadTokenThread;
    }
}
