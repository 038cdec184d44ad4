/*
 * Front end for app trace logging. Trace calls are dropped with a debug-only warning until
 * enable() is called; otherwise they go to a three-thread pool that forwards each message to
 * DoraemonTraceWrapper under the yunpan module. The error and info helpers prepend a formatted
 * header and route through the varargs trace. The path helpers build trace log and zip locations
 * under external storage, either per user id or shared across users.
 */
package com.mivano.common.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.log.wrapper.DoraemonTraceWrapper;
import com.mivano.common.util.AppInfoUtil;
import com.mivano.common.util.DebugUtil;
import com.mivano.common.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 *     trace 入口
 * </p>
 */
public class TraceUtil {

    public static final String MODULE_YUN_PAN = "yunpan";

    public static final String TAG = "TraceUtil";

    /**
     * 文件后缀名。
     */
    public static final String EXTENSION_LOG = ".log";
    public static final String EXTENSION_ZIP = ".zip";
    public static final String TRACE_FILE_DIR =
            "Android/data/com.mivano.databox/files/logs/trace";

    /**
     * Three fixed threads over an unbounded deque. A rejected task is reported to HolmesUtil and
     * the robot alarm instead of throwing to the caller.
     */
    public static final Executor traceExecutor =
        new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingDeque<>(), (r, executor) -> {
            final RejectedExecutionException e = new RejectedExecutionException("[TraceUtil] Too many upstream messages awaiting being traced!");
            HolmesUtil.reportException("[TraceUtil] Too many upstream messages awaiting being traced!", e);
            RobotAlarmUtil.alarmException("[TraceUtil] Too many upstream messages awaiting being traced!", e);
        });

    /**
     * Gate checked by both trace overloads before anything is queued.
     */
    public static boolean enable = false;

    public static void enable() {
        enable = true;
    }

    /**
     * A single String argument binds to this overload rather than the varargs one, so an empty
     * message is still forwarded here.
     */
    public static void trace(String message){
        if(!enable) {
            logWarning(TAG, "trace disable, original message: " + message);
            return;
        }
        traceExecutor.execute(() -> DoraemonTraceWrapper.trace(MODULE_YUN_PAN, "", message));
    }

    /**
     * 记录应用日志。
     * @param contents 日志。
     */
    public static void trace(Object... contents) {
        if(!enable) {
            logWarning(TAG, "trace disable, original message: " + StringUtil.toString(contents));
            return;
        }
        // Joining and the empty check run on a pool thread, so the caller pays only for queuing.
        // When tracing is disabled, the join happens on the caller thread for the warning.
        traceExecutor.execute(() -> {
            String message = StringUtil.toString(contents);
            if (TextUtils.isEmpty(message)) {
                return;
            }
            DoraemonTraceWrapper.trace(MODULE_YUN_PAN, "", message);
        });
    }

    public static void error(String method, String operation, String errCode, String errMsg, Object... content) {
        List<Object> params = new ArrayList<>(Arrays.asList(content));
        // The header becomes the first element, followed by any extra content, e.g. "[upload]
        // error: action=put, err_code=E1, err_message=timeout".
        params.add(0, String.format("[%s] error: action=%s, err_code=%s, err_message=%s", method, operation, errCode, errMsg));
        trace(params.toArray(new Object[0]));
    }

    public static void error(String method, String operation, @Nullable Throwable error) {
        // A null error yields an empty code and message. The four-String call resolves to the
        // varargs overload with no extra content. The Throwable also goes to logcat, with method
        // as the tag and operation as the text.
        error(method, operation, error != null ? error.getClass().getSimpleName() : "",
                error != null ? error.getMessage() : "");
        logError(method, operation, error);
    }

    public static void logWarning(String tag, String msg) {
        // Logcat output happens only in debug builds; otherwise these calls do nothing.
        if(DebugUtil.isDebug()) {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg, @Nullable Throwable t) {
        if(DebugUtil.isDebug()) {
            Log.e(tag, msg, t);
        }
    }

    public static void info(String method, String operation, Object... contents){
        List<Object> params = new ArrayList<>(Arrays.asList(contents));
        // Prepends "[method] action=operation, " so the caller's contents follow the header.
        params.add(0, String.format("[%s] action=%s, ", method, operation));
        trace(params.toArray(new Object[0]));
    }

    /**
     * 获取 trace 文件不带后缀的路径
     */
    public static String getTraceFilePathWithoutExtension(String userName, String dateString){
        // The path nests userName under the per-user directory:
        // <external>/Android/data/com.mivano.databox/files/logs/trace/<userId>/<userName>/<dateString>.
        return StringUtils.getAppendString(
            getTraceDirPath(), File.separator, userName, File.separator, dateString
        );
    }

    /**
     * 返回 trace 日志文件夹，格式:
     * /storage/emulated/0/Android/data/com.mivano.databox/files/logs/trace/userId目录下。
     */
    @NonNull
    public static String getTraceDirPath() {
        // The user id is read on every call, so the path uses whatever id it returns at that
        // moment; getAllTraceDirPath is the same path without it.
        return StringUtils.getAppendString(
            Environment.getExternalStorageDirectory().getPath(), File.separator,
            TRACE_FILE_DIR, File.separator, AppInfoUtil.getUserId()
        );
    }

    /**
     * 返回 trace 日志文件夹，格式:
     * /storage/emulated/0/Android/data/com.mivano.databox/files/logs/trace目录下。
     */
    @NonNull
    public static String getAllTraceDirPath() {
        return StringUtils.getAppendString(
                Environment.getExternalStorageDirectory().getPath(), File.separator, TRACE_FILE_DIR);
    }

    /**
     * 根据文件名字生成 trace 日志文件路径。
     * @param userName userName。
     * @param dateString file name.
     * @return trace 日志文件路径。
     */
    public static String getTraceFilePath(String userName, String dateString) {
        // With user id 42, userName n and dateString d, this ends in trace/42/n/d.log.
        return StringUtils.getAppendString(
                getTraceFilePathWithoutExtension(userName, dateString), EXTENSION_LOG
        );
    }

    /**
     * 获取压缩后的日志文件。
     * 格式: trace/userId/zipName.zip。
     * @param zipTimeString zip file name.
     */
    public static String getTraceZipFilePath(String zipTimeString){
        // Unlike the two-argument overload, the zip sits directly in the user directory, not under
        // a userName folder.
        return StringUtils.getAppendString(getTraceDirPath(), File.separator, zipTimeString, EXTENSION_ZIP);
    }

    /**
     * 获取压缩后的日志文件。
     * 格式: trace/zipName.zip。
     * @param zipTimeString zip file name.
     */
    public static String getAllTraceZipFilePath(String zipTimeString){
        // Places the zip in the shared trace directory, outside any user folder.
        return StringUtils.getAppendString(getAllTraceDirPath(), File.separator, zipTimeString, EXTENSION_ZIP);
    }

    /**
     * 根据文件名字生成 trace 压缩文件路径。
     * @param userName userName。
     * @param dateString file name.
     * @return trace 压缩文件路径。
     */
    public static String getTraceZipFilePath(String userName, String dateString) {
        return StringUtils.getAppendString(
                getTraceFilePathWithoutExtension(userName, dateString), EXTENSION_ZIP
        );
    }

}
