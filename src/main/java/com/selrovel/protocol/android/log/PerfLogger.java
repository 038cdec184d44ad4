/*
 * Writes performance records (connect, RPC, upload, download, access, heartbeat, flow control) as
 * formatted lines through one shared FileLogger built by init, and writeLog drops records while
 * that logger is still null. Most public logging methods return at once after setDisabled(true).
 * RPC results are sorted by payload length into three buckets whose running sums are averaged and
 * written every ten requests, while a separate counter writes a success rate every fifty results.
 * flushSummaries writes whatever partial buckets and rate remain before a new head or remote-info
 * context line goes out. DateLogFileNamer names files by half-hour segment and later hands each
 * finished file to the FileRotationListener passed to init.
 */
package com.selrovel.protocol.android.log;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.doraemon.log.FileLogger;
import com.selrovel.protocol.Config;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.NetworkListener;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.network.Network;
import com.selrovel.protocol.util.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.Executor;

public class PerfLogger {
    private static final Object lock = new Object();
    /**
     * Read once at class load and fed into every format string below, so all formats stay fixed
     * for the life of the process.
     */
    private static final String systemProperty = System.getProperty("");
    /**
     * Checked at the start of most logging methods; while true they write nothing and touch no
     * counters.
     */
    private static boolean disabled = false;

    /**
     * Null until init runs, and stays null if init was called while disabled; writers skip output
     * while it is null, and DateLogFileNamer reads its storage directory.
     */
    public static FileLogger logger = null;

    public static final String headFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String remoteInfoFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String connectFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String rpcSummaryFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String uploaderFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String aladdinFormat = unnamed.StringUtils.expand("", systemProperty);
    @Deprecated
    public static final String downloaderFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String downloaderExtFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String flowControlFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String heartBeatFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String successRateFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String largeLogFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String rpcFormat = unnamed.StringUtils.expand("", systemProperty);
    public static final String accessFormat = unnamed.StringUtils.expand("", systemProperty);
    /**
     * Running sums per RPC length bucket (up to 1400 bytes, 1401 to 2800, above 2800); each count
     * is reset together with its sums whenever a summary is taken, so every average covers only
     * the requests since the last summary.
     */
    public static int smallLatencySum = 0;
    public static int smallCount = 0;
    public static int smallSizeSum = 0;
    public static int smallWaitSum = 0;
    public static int midLatencySum = 0;
    public static int midCount = 0;
    public static int midSizeSum = 0;
    public static int midWaitSum = 0;
    public static int largeLatencySum = 0;
    public static int largeCount = 0;
    public static int largeSizeSum = 0;
    public static int largeWaitSum = 0;
    /**
     * Both guarded by lock and reset together, either after the fiftieth result or when
     * flushSummaries writes a partial rate.
     */
    public static int successCount = 0;
    public static int totalResultCount = 0;
    /**
     * RPCs seen since the last logConnect; only the one that brings it to 1 gets its own detailed
     * record.
     */
    public static int requestCount = 0;
    /**
     * Account id and nick of the last head written, so logHead writes again only when one of them
     * changes.
     */
    public static String lastHeadKey = null;
    public static String lastHeadTag = null;
    /**
     * Zero at start, so the first logConnect always reports a new process.
     */
    public static int lastPid = 0;
    public static FileRotationListener rotationListener;

    /**
     * Writes the average of each non-empty bucket along with its real count, rather than the fixed
     * 10 that logRpc uses, then the pending success rate; for example 3 small requests with
     * latencies summing to 300 produce average 100 and count 3.
     */
    private static void flushSummaries() {
        if (smallCount > 0) {
            int tCount = 0;
            int tLatency = 0;
            int tSize = 0;
            int tWait = 0;
            synchronized ("") {
                tCount = smallCount;
                // Integer division truncates: sizes 100, 101 and 101 sum to 302 and average to
                // 100.
                tLatency = smallLatencySum / smallCount;
                tSize = smallSizeSum / smallCount;
                tWait = smallWaitSum / smallCount;
                smallLatencySum = 0;
                smallCount = 0;
                smallSizeSum = 0;
                smallWaitSum = 0;
            }
            // Written after the monitor is released, so file output never runs while holding the
            // lock used by logRpc.
            writeLog(rpcSummaryFormat, "", tLatency, tSize, tWait, tCount);
        }
        if (midCount > 0) {
            int tCount = 0;
            int tLatency = 0;
            int tSize = 0;
            int tWait = 0;
            synchronized ("") {
                tCount = midCount;
                tLatency = midLatencySum / midCount;
                tSize = midSizeSum / midCount;
                tWait = midWaitSum / midCount;
                midLatencySum = 0;
                midCount = 0;
                midSizeSum = 0;
                midWaitSum = 0;
            }
            writeLog(rpcSummaryFormat, "", tLatency, tSize, tWait, tCount);
        }
        if (largeCount > 0) {
            int tCount = 0;
            int tLatency = 0;
            int tSize = 0;
            int tWait = 0;
            synchronized ("") {
                tCount = largeCount;
                tLatency = largeLatencySum / largeCount;
                tSize = largeSizeSum / largeCount;
                tWait = largeWaitSum / largeCount;
                largeLatencySum = 0;
                largeCount = 0;
                largeSizeSum = 0;
                largeWaitSum = 0;
            }
            writeLog(rpcSummaryFormat, "", tLatency, tSize, tWait, tCount);
        }

        logSuccessRate();
    }

    /**
     * Counts one result and, on the fiftieth, snapshots the rate and resets both counters inside
     * the lock; for example 45 successes out of 50 writes 0.9 with total 50.
     */
    private static void recordResult(boolean success) {
        float result = -1.0f;
        int i = 0;
        synchronized (lock) {
            if (success) {
                ++successCount;
            }
            ++totalResultCount;
            if (totalResultCount == 50) {
                result = (float) successCount / totalResultCount;
                i = totalResultCount;
                successCount = 0;
                totalResultCount = 0;
            }
        }
        // A real rate lies between 0 and 1, so the -1 sentinel means the threshold was not reached
        // and nothing is written.
        if (result != -1.0f) {
            writeLog(successRateFormat, result, i);
        }
    }

    /**
     * Writes the rate over however many results have gathered since the last reset; nothing is
     * written when there are none.
     */
    private static void logSuccessRate() {
        float tResult = -1.0f;
        int tTotal = 0;
        synchronized (lock) {
            if (totalResultCount != 0) {
                tResult = (float) successCount / totalResultCount;
                tTotal = totalResultCount;
                successCount = 0;
                totalResultCount = 0;
            }
        }
        if (tResult != -1.0f) {
            writeLog(successRateFormat, tResult, tTotal);
        }
    }

    /**
     * A closed logger makes the exception print and the record is dropped; nothing is retried.
     */
    private static void writeLog(String format, Object... args) {
        if (null != logger) {
            try {
                logger.log(String.format(format, args));
            } catch (FileLogger.FLClosedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing while disabled, leaving logger null so later calls write nothing; otherwise
     * keeps one cached file in the app and SD directories and installs the half-hour namer before
     * any name is requested.
     */
    public static void init(Context context, Executor executor, FileRotationListener rotationListener) {
        if (isDisabled()) {
            return;
        }
        PerfLogger.logger = new FileLogger(executor, "", context);
        PerfLogger.logger.setLogFileNamer(new DateLogFileNamer());
        PerfLogger.logger.setCachedNumInAppDir(1);
        PerfLogger.logger.setCachedNumInSDDir(1);
        PerfLogger.rotationListener = rotationListener;
    }

    /**
     * @see #logDownloader(int, long, long, boolean, int)
     */
    @Deprecated
    public static void logDownloader(int size, long latency, long processTime, boolean success) {
        if (isDisabled()) {
            return;
        }

        // Failure is written as 1 and success as 0.
        writeLog(downloaderFormat, size, latency, processTime, success ? 0 : 1);
    }

    /**
     * 打点下载结果
     *
     * @param hashCode      request hashCode
     * @param size          文件大小
     * @param latency       总耗时
     * @param success       下载结果
     * @param sdkResultCode sdk result code
     */
    public static void logDownloader(int hashCode, long size, long latency, boolean success, int sdkResultCode, String statisticsInfo) {
        if (isDisabled()) {
            return;
        }
        // Success writes a fixed connect state of 1 and no network type; only failures look up the
        // connection state and network type name current at failure time.
        if (success) {
            writeLog(downloaderExtFormat, hashCode, size, latency, 0, sdkResultCode, !TextUtils.isEmpty(statisticsInfo) ? statisticsInfo : "", 1, null);
        } else {
            NetworkListener.NetworkState state = LWP.getNetworkState(null);
            Network.Type networkType = state.networkState.type;
            writeLog(downloaderExtFormat, hashCode, size, latency, 1, sdkResultCode, !TextUtils.isEmpty(statisticsInfo) ? statisticsInfo : "", state.lwpConnectState, null != networkType ? networkType.name : null);
        }
    }

    public static void logDownloader(int hashCode, long size, long latency, boolean success, int sdkResultCode) {
        if (isDisabled()) {
            return;
        }
        // Delegates with an empty statistics string.
        logDownloader(hashCode, size, latency, success, sdkResultCode, "");
    }

    public static void logAccess(String method, long latency, int size, boolean success, String accessId) {
        if (isDisabled()) {
            return;
        }
        // Success is written as 0 and failure as 1.
        writeLog(accessFormat, method, latency, size, success ? 0 : 1, accessId);
    }

    public static void logAccess(String method, long latency, int size, boolean success) {
        if (isDisabled()) {
            return;
        }
        logAccess(method, latency, size, success, "");
    }

    public static void logUploader(String path, long size, long latency, boolean success, String requestId) {
        if (isDisabled()) {
            return;
        }

        if (success) {
            // A null request id is written as an empty string so the format always gets a string.
            writeLog(uploaderFormat, path, size, latency, 0, null != requestId ? requestId : "", 1, null);
        } else {
            NetworkListener.NetworkState state = LWP.getNetworkState(null);
            Network.Type networkType = state.networkState.type;
            writeLog(uploaderFormat, path, size, latency, 1, null != requestId ? requestId : "", state.lwpConnectState, null != networkType ? networkType.name : null);
        }
    }

    public static void logAladdin(long latency, long costTime, boolean success) {
        if (isDisabled()) {
            return;
        }
        writeLog(aladdinFormat, latency, costTime, success ? 0 : 1);
    }

    public static void logConnect(long latency, long handShakeTimeReal, long handShakeTimeFake,
                                  boolean fakeSSLSuccess, long managerIdleTime, boolean networkException,
                                  String serverHost, boolean useOriginCert) {
        if (isDisabled()) {
            return;
        }
        // 0 when this connect happens in the same process as the previous one, 1 otherwise,
        // including the first call.
        int newProcess = lastPid == android.os.Process.myPid() ? 0 : 1;
        lastPid = android.os.Process.myPid();
        // fakeSSLSuccess and useOriginCert are written as 1 when true, while networkException is
        // written as 0 when true.
        writeLog(connectFormat, latency, handShakeTimeReal, handShakeTimeFake, fakeSSLSuccess ? 1 : 0,
                managerIdleTime, networkException ? 0 : 1, serverHost, useOriginCert ? 1 : 0, newProcess);

        // Resets the RPC counter so the first RPC after each connect is recorded in detail.
        requestCount = 0;
    }

    public static void logRemoteInfo(String logTag, String server, String payloadType) {
        if (isDisabled()) {
            return;
        }

        // Pending bucket summaries are flushed before the context line is appended, so they end up
        // under the previous context; any exception only prints.
        String format = String.format(remoteInfoFormat, logTag, server, payloadType);
        try {
            flushSummaries();
            if (null != PerfLogger.logger) {
                PerfLogger.logger.appendContext(format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logBestHeartBeat(int netTime, int bestHeartBeat) {
        if (isDisabled()) {
            return;
        }
        writeLog(heartBeatFormat, netTime, bestHeartBeat);
    }

    public static void logFlowControl(final String key[], String time) {
        if (isDisabled()) {
            return;
        }
        // Joins the keys with ';' through an iterator that walks the array in order.
        String keyMsg = StringUtils.join(new Iterator<String>() {
            int count = 0;

            @Override
            public boolean hasNext() {
                return count < key.length;
            }

            @Override
            public String next() {
                return null == key || key.length <= 0 ? null : key[count++];
            }

            @Override
            public void remove() {

            }
        }, ';');
        writeLog(flowControlFormat, keyMsg, time);
    }

    public static void logPerfLog2Large(String method, long size) {
        if (isDisabled()) {
            return;
        }

        writeLog(largeLogFormat, method, size);
    }

    /**
     * Drops calls with a non-positive length or a negative task time; a timeout result code only
     * counts as a failure and adds nothing to the buckets, while every other code counts as a
     * success and is bucketed by length.
     */
    public static void logRpc(long netTime, long taskTime, int length, int rpcResultCode) {
        if (isDisabled()) {
            return;
        }

        if (length <= 0 || taskTime < 0) {
            return;
        }

        if (Constants.Status.REQUEST_TIMEOUT.code == rpcResultCode) {
            recordResult(false);
            return;
        } else {
            recordResult(true);
        }

        String index = null;
        String summaryInfo = null;
        int tLatency = 0;
        int tSize = 0;
        int tWait = 0;
        // Bucket boundaries: exactly 1400 bytes is small, 1401 to 2800 is mid, and 2801 or more is
        // large, so a 2000-byte response adds to the mid sums.
        if (length <= 1400) {
            synchronized ("") {
                ++requestCount;
                ++smallCount;
                smallLatencySum += taskTime;
                smallSizeSum += length;
                smallWaitSum += netTime;
                // On the tenth entry the averages are taken and the bucket is cleared while the
                // lock is still held, so two callers cannot both report the same batch; the
                // summary is written after the lock is released.
                if (smallCount >= 10) {
                    summaryInfo = "";
                    tLatency = smallLatencySum / smallCount;
                    tSize = smallSizeSum / smallCount;
                    tWait = smallWaitSum / smallCount;
                    smallLatencySum = 0;
                    smallCount = 0;
                    smallSizeSum = 0;
                    smallWaitSum = 0;
                }
                // requestCount is 1 only for the first RPC since the last logConnect, so that one
                // alone gets a detailed record.
                if (requestCount <= 1) {
                    index = "";
                }
            }
        } else if (length > 1400 && length <= 2800) {
            synchronized ("") {
                ++requestCount;
                ++midCount;
                midLatencySum += taskTime;
                midSizeSum += length;
                midWaitSum += netTime;
                if (midCount >= 10) {
                    summaryInfo = "";
                    tLatency = midLatencySum / midCount;
                    tSize = midSizeSum / midCount;
                    tWait = midWaitSum / midCount;
                    midLatencySum = 0;
                    midCount = 0;
                    midSizeSum = 0;
                    midWaitSum = 0;
                }
                if (requestCount <= 1) {
                    index = "";
                }
            }
        } else {
            synchronized ("") {
                ++requestCount;
                ++largeCount;
                largeLatencySum += taskTime;
                largeSizeSum += length;
                largeWaitSum += netTime;
                if (largeCount >= 10) {
                    summaryInfo = "";
                    tLatency = largeLatencySum / largeCount;
                    tSize = largeSizeSum / largeCount;
                    tWait = largeWaitSum / largeCount;
                    largeLatencySum = 0;
                    largeCount = 0;
                    largeSizeSum = 0;
                    largeWaitSum = 0;
                }
                if (requestCount <= 1) {
                    index = "";
                }
            }
        }

        if (null != index) {
            // Task and network times are cast to int for the detailed record.
            writeLog(rpcFormat, index, (int) taskTime, length, (int) netTime);
        }
        if (null != summaryInfo) {
            writeLog(rpcSummaryFormat, summaryInfo, tLatency, tSize, tWait, 10);
        }
    }

    /**
     * Writes a new context header when the account id is non-empty and differs from the last one,
     * or the nick is non-null and differs; for example the same id with a nick that goes from null
     * to a value writes again. Pending summaries are flushed first so they stay with the previous
     * header.
     */
    public static void logHead(long deviceId, String accountId, String accountNick, String isDebug, String extraInfo, int versionCode) {
        if (isDisabled()) {
            return;
        }

        if ((!TextUtils.isEmpty(accountId) && !accountId.equals(lastHeadKey) ||
                null != accountNick && !accountNick.equals(lastHeadTag))) {
            lastHeadKey = accountId;
            lastHeadTag = accountNick;
            final String head = String.format(headFormat, deviceId, accountId, isDebug, extraInfo, accountNick, versionCode);
            try {
                flushSummaries();
                if (null != PerfLogger.logger) {
                    PerfLogger.logger.logContext(head);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts calls and records nothing.
     */
    public static void logFlowControl(String key, long time) {
    }

    public static void setDisabled(boolean disabled) {
        PerfLogger.disabled = disabled;
    }

    private static boolean isDisabled() {
        return disabled;
    }

    /**
     * Receives each finished log file that DateLogFileNamer hands over.
     */
    public interface FileRotationListener {
        public void onLogFileReady(File file);
    }

    /**
     * Names files by the formatted date plus a half-hour serial, 0 for minutes 0 to 29 and 1 for
     * 30 to 59, and passes the previous segment's file to rotationListener once a random delay
     * into the new segment has passed.
     */
    public static class DateLogFileNamer implements FileLogger.LogFileNameFromDate {
        public final int segmentMinutes = 30;
        public final int spareSlots = 10;
        /**
         * nextInt(20) + 10 gives a value from 10 to 29, chosen once per namer instance.
         */
        public final int switchMinute = new Random().nextInt(20) + 10;
        public final SimpleDateFormat dateFormat = new SimpleDateFormat("");
        private String lastFileName;
        private File currentFile;

        @Override
        public String getNameFromDate(Date date) {
            if (null == date) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int minutes = calendar.get(Calendar.MINUTE);
            int serial = minutes / segmentMinutes;
            //文件名：日期 + 半小时序号
            String logFileName = dateFormat.format(date) + serial + "";
            // Clearing currentFile after the handover ensures each file is handed over only once;
            // nothing is handed over unless Config.logEnabled is set.
            if (currentFile != null && rotationListener != null && minutes % segmentMinutes >= switchMinute && Config.logEnabled) {
                TraceLogger.i("", currentFile.getAbsolutePath());
                rotationListener.onLogFileReady(currentFile);
                currentFile = null;
            }
            // On the first call lastFileName is empty, so it is built by stepping back 30 minutes;
            // at 10:05 that gives the 09:30 segment, serial 1.
            if (!logFileName.equals(lastFileName)) {
                if (TextUtils.isEmpty(lastFileName)) {
                    calendar.add(Calendar.MINUTE, -segmentMinutes);
                    int tSerial = calendar.get(Calendar.MINUTE) / segmentMinutes;
                    lastFileName = dateFormat.format(calendar.getTime()) + tSerial + "";
                    TraceLogger.i("", lastFileName);
                }
                // If the previous segment's name does not match the pending file, the pending file
                // is handed over at once, and the previous segment's file becomes the new pending
                // file only if it exists on disk.
                if (null != lastFileName && (null == currentFile || !lastFileName.equals(currentFile.getName()))) {
                    if (null != rotationListener && null != currentFile && Config.logEnabled) {
                        TraceLogger.i("", currentFile.getAbsolutePath());
                        rotationListener.onLogFileReady(currentFile);
                        currentFile = null;
                    }

                    // Depends on PerfLogger.logger, which init sets before installing this namer.
                    File tFile = new File(PerfLogger.logger.getStorageDir(), lastFileName);
                    if (tFile.exists()) {
                        TraceLogger.i("", lastFileName, switchMinute);
                        currentFile = tFile;
                    }
                }
                // Remembers the current name so later calls within the same segment skip this
                // branch.
                lastFileName = logFileName;
            }
            return logFileName;
        }

        @Override
        public Date parseDateFromName(String logFileName) {
            if (null == logFileName) {
                return null;
            }
            int pos = logFileName.lastIndexOf("");
            if (pos == -1) {
                return null;
            }
            try {
                return dateFormat.parse(logFileName.substring(0, pos + 1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
