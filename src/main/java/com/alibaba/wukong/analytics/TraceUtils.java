/*
 * Writes trace entries through the Doraemon "TRACE" artifact under a per-user, per-module name,
 * and sends a time window of stored traces to the server. The one-shot helpers infoOnce, errorOnce
 * and bridgeTo open a trace, write one entry and close it in finally. An upload goes through
 * gzipTraceFile, then UploadService with biz type "log", then, on success, a
 * ClientLogIService.upload call that carries the returned media id and the callback params. The
 * static sSuffix is shared state appended to every module name that startTrace uses.
 */
package com.alibaba.wukong.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.trace.Trace;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.base.RPCRequestHandler;
import com.alibaba.wukong.base.ThreadTask;
import com.alibaba.wukong.idl.log.client.ClientLogIService;
import com.alibaba.wukong.idl.log.models.UploadModel;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadParams;
import com.alibaba.wukong.upload.UploadResponse;
import com.alibaba.wukong.upload.UploadService;
import com.selrovel.idl.client.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public class TraceUtils {
    /**
     * Starts empty, so module names carry no suffix until setModuleSuffix is called.
     */
    public static String sSuffix = "";

    /**
     * 用于给模块名加后缀
     */
    public static void setModuleSuffix(String moduleNameSuffix) {
        // Null or empty input is ignored, so this can change the suffix but never clear it; "dev"
        // becomes "_dev".
        if (!TextUtils.isEmpty(moduleNameSuffix)) {
            sSuffix = "_" + moduleNameSuffix;
        }
    }

    /**
     * Builds the trace name openId/module plus suffix: openId 42, module im and suffix _dev give
     * 42/im_dev with Android's "/" separator. It always returns a WKTrace, wrapping null when the
     * artifact is missing, so callers can use the result without checks.
     */
    public static WKTrace startTrace(String type, String module) {
        Trace trace = (Trace) Doraemon.getArtifact("TRACE");
        if (trace != null) {
            DDStringBuilder dispatcherStringBuilder = DDStringBuilderProxy.getDDStringBuilder();
            dispatcherStringBuilder.append(AuthService.getInstance().getOpenId())
                    .append(File.separator)
                    .append(module)
                    .append(sSuffix);
            trace.startTrace(type, dispatcherStringBuilder.toString());
        } else {
            Log.w("WKLog", "Trace getArtifact is null");
        }

        return new WKTrace(trace);
    }

    /**
     * Records a link between two trace ids in a short-lived trace. endTrace in finally closes it
     * even if bridgeTo throws, and skips closing when startTrace itself threw.
     */
    public static void bridgeTo(String type, String fromUuid, String toUuid, String module) {
        WKTrace trace = null;
        try {
            trace = startTrace(type, module);
            trace.bridgeTo(fromUuid, toUuid);
        } finally {
            endTrace(trace);
        }
    }

    /**
     * Hour 0 to hour 24 spans one day, because a lenient Calendar rolls hour 24 into the next
     * day's midnight. Minutes, seconds and milliseconds are cleared, so 14:35:10 gives
     * 00:00:00 to 00:00:00 the next day.
     */
    public static void upload(Date date, int maxEventN, String type, String module) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(date);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(startCal.getTime());
        endCal.set(Calendar.HOUR_OF_DAY, 24);

        // The day's bounds in milliseconds go to the overload that builds the default callback
        // params.
        upload(startCal.getTimeInMillis(), endCal.getTimeInMillis(), maxEventN, type,
                module);
    }

    /**
     * Returns as soon as the upload is queued, and the listener runs later. Both success and
     * failure delete the local gzip file, so each attempt builds a fresh one.
     */
    public static void upload(long startTime, long endTime, int maxEventN, String type,
                              String module, final Map<String, String> params) {
        Context context = AuthService.getInstance().getContext();
        final File traceFile = gzipTraceFile(context, startTime, endTime, maxEventN, type, module);
        // A null file means creating or writing the gzip failed, and then nothing is sent.
        if (traceFile != null && traceFile.length() > 0) {
            // Logged as an error entry through the same trace system, after the file is closed, so
            // this entry is not part of this upload.
            errorOnce("TraceUtils", "upload trace " + traceFile.getName(), "base");

            UploadParams uplaodParams = new UploadParams();
            uplaodParams.setFilePath(traceFile.getPath());
            uplaodParams.setBizType("log");

            UploadService.getInstance().doUploadFile(uplaodParams, new UploadListener<UploadResponse>() {

                @Override
                public void onSuccess(UploadResponse response) {
                    errorOnce("TraceUtils", "upload trace finish " + traceFile.getName(), "base");
                    traceFile.delete();
                    // Describes the uploaded file to the log service by its media id, passing
                    // params through as callbackParams.
                    final UploadModel uploadModel = new UploadModel();
                    uploadModel.mediaId = response.getMediaId();
                    uploadModel.timestamp = System.currentTimeMillis();
                    uploadModel.callbackParams = params;
                    uploadModel.zip = 1;
                    uploadModel.callbackType = 1;
                    // The log-service RPC runs as a ThreadTask on the WK executor at low priority;
                    // convertDo passes the Void result through unchanged.
                    new ThreadTask<Void, Void>(null, false,
                            WKManager.getWKExecutor(), Priority.LOW) {
                        @Override
                        public void onExecuteRpc(Void param, Callback<Void> callback) {
                            RPCRequestHandler<Void, Void> innerCallback = new RPCRequestHandler<Void, Void>(callback) {
                                @Override
                                public Void convertDo(Void p) {
                                    return p;
                                }
                            };

                            ClientLogIService clientLogIService = ServiceFactory
                                    .get(ClientLogIService.class);
                            clientLogIService.upload(uploadModel, innerCallback);
                        }

                    }.start();
                }

                @Override
                public void onProgress(long fileSize, long uploadSize, int progress) {
                }

                @Override
                public void onException(int errorCode, String message) {
                    // On failure the file is also deleted, and the log service is not called.
                    traceFile.delete();
                }
            });
        }
    }

    public static void upload(long startTime, long endTime, int maxEventN, String type,
                              String module) {
        // Default callback params, all strings: times as decimal milliseconds (1000 becomes
        // "1000"), targetUid as openId@domain, and a new random uuid for each call.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pushTime", "" + System.currentTimeMillis());
        params.put("uuid", UUID.randomUUID().toString());
        params.put("targetUid", AuthService.getInstance().getOpenId() + "@" + AuthService.getInstance().getDomain());
        params.put("startTime", "" + startTime + "");
        params.put("endTime", "" + endTime + "");
        params.put("bizType", module);

        upload(startTime, endTime, maxEventN, type, module, params);
    }

    /**
     * Accepts null, so finally blocks can call it when startTrace threw.
     */
    public static void endTrace(WKTrace trace) {
        if (trace != null) {
            trace.endTrace();
        }
    }

    public static void infoOnce(String type, String message, String module) {
        WKTrace trace = null;
        try {
            trace = startTrace(type, module);
            // Passes once=false, unlike WKTrace.info(String), which passes true.
            trace.info(false, message);
        } finally {
            endTrace(trace);
        }
    }

    public static void errorOnce(String type, String message, String module) {
        WKTrace trace = null;
        try {
            trace = startTrace(type, module);
            trace.error(message);
        } finally {
            endTrace(trace);
        }
    }

    /**
     * Writes into a "trace" folder under the app's private files directory, naming the file after
     * the current millisecond. The streams are flushed and closed in finally before the method
     * returns, so the caller gets a complete file. The file is returned even when the trace
     * artifact is missing, holding only gzip framing; null comes back only on IOException.
     */
    public static File gzipTraceFile(Context context, long startTime, long endTime, int maxEventN, String type,
                                     String module) {
        File dir = new File(context.getFilesDir(), "trace");
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        File traceGzip = new File(dir, Long.toString(System.currentTimeMillis()) + ".gz");

        FileOutputStream fos = null;
        GZIPOutputStream gos = null;
        try {
            fos = new FileOutputStream(traceGzip);
            gos = new GZIPOutputStream(fos);
            Trace trace = (Trace) Doraemon.getArtifact("TRACE");
            if (trace != null) {
                Date startDate = new Date(startTime);
                Date endDate = new Date(endTime);
                // Two reads go into the same stream, one for type and one for type "0". With an
                // empty module all modules are read; otherwise the keys are type/module and
                // 0/module.
                if (TextUtils.isEmpty(module)) {
                    trace.fillAll2OutputStream(type, gos, maxEventN, startDate, endDate);
                    trace.fillAll2OutputStream("0", gos, maxEventN, startDate, endDate);
                } else {
                    trace.fill2OutputStream(gos, type + File.separator + module, maxEventN,
                            startDate, endDate);
                    trace.fill2OutputStream(gos, "0" + File.separator + module, maxEventN,
                            startDate, endDate);
                }
            } else {
                Log.w("WKLog", "Trace getArtifact is null");
            }

            return traceGzip;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gos != null) {
                try {
                    gos.flush();
                    gos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

}
