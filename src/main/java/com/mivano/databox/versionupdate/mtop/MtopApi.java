/*
 * Sends remote API requests built by MtopManager and routes each outcome to one of two handlers.
 * post and get run the request on a new worker thread and return at once, while syncGet blocks the
 * calling thread and returns the converted result or null. A null response or a failed API call
 * goes to onFailed, which logs, raises an alarm and sends a real-time report before any listener
 * is notified. A success is converted from the response bytes to the requested output class and
 * delivered by onSuccess. Listener callbacks are always posted to the main looper, never run on
 * the worker thread.
 */
package com.mivano.databox.versionupdate.mtop;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.log.RobotAlarmUtil;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.log.holmes.HolmesRealTimeReportInfo;
import com.mivano.common.log.holmes.HolmesUtil;
import com.mivano.common.network.ApiEventListener;
import com.mivano.common.util.DoraemonHelper;
import com.mivano.common.util.MainLooperHandler;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class MtopApi {
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG = "MtopApi";

    /**
     * Returns before the request completes; the listener later gets exactly one of onDataReceived
     * or onException on the main thread.
     */
    public static <R extends BaseOutDo> void post(IMTOPDataObject input,
                                                  @NonNull final ApiEventListener<R> listener,
                                                  final Class<R> output) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1308233463")) {
            surgeon.surgeon$dispatch("-1308233463", new Object[]{input, listener, output});
            return;
        }
        DoraemonHelper.createThread(TAG).start(() -> {
            // syncRequest blocks, which is why it runs inside the started thread rather than on
            // the caller's thread.
            MtopResponse response = MtopManager.genPostBuilder(input).syncRequest();
            if (response == null) {
                // The simple class name of the input is used as the method label in every failure
                // report, with an empty code because there is no response to read.
                onFailed(listener, input.getClass().getSimpleName(), "", "response is null");
                return;
            }

            if (!response.isApiSuccess()) {
                onFailed(listener, input.getClass().getSimpleName(),
                        response.getRetCode(), response.getRetMsg());
                return;
            }

            // Unchecked cast: the converter is given the output class, so the result is expected
            // to be of type R.
            onSuccess(listener, (R) MtopConvert.convertJsonToOutputDO(response.getBytedata(), output));
        });
    }

    public static <R extends BaseOutDo> void get(IMTOPDataObject input,
                                                 @NonNull final ApiEventListener<R> listener,
                                                 final Class<R> output) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-998831883")) {
            surgeon.surgeon$dispatch("-998831883", new Object[]{input, listener, output});
            return;
        }
        // Same flow as post, except the builder uses the GET method.
        DoraemonHelper.createThread(TAG).start(() -> {
            MtopResponse response = MtopManager.genGetBuilder(input).syncRequest();
            if (response == null) {
                onFailed(listener, input.getClass().getSimpleName(), "", "response is null");
                return;
            }

            if (!response.isApiSuccess()) {
                onFailed(listener, input.getClass().getSimpleName(),
                        response.getRetCode(), response.getRetMsg());
                return;
            }

            onSuccess(listener, (R) MtopConvert.convertJsonToOutputDO(response.getBytedata(), output));
        });
    }

    /**
     * Blocks the caller until the request finishes; must not be called on the main thread. Returns
     * null on a null response or API failure, so callers must check for null.
     */
    public static <R extends BaseOutDo> R syncGet(IMTOPDataObject input, final Class<R> output) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-691829958")) {
            return (R) surgeon.surgeon$dispatch("-691829958", new Object[]{input, output});
        }
        MtopResponse response = MtopManager.genGetBuilder(input).syncRequest();
        if (response == null) {
            // A null listener means only the logging and reporting in onFailed run; no callback is
            // posted.
            onFailed(null, input.getClass().getSimpleName(), "", "response is null");
            return null;
        }

        if (!response.isApiSuccess()) {
            onFailed(null, input.getClass().getSimpleName(),
                    response.getRetCode(), response.getRetMsg());
            return null;
        }

        R r = (R) MtopConvert.convertJsonToOutputDO(response.getBytedata(), output);
        return r;
    }

    /**
     * Reports every failure through three channels before notifying the listener; a null listener
     * is allowed and simply skips the callback.
     */
    public static <R> void onFailed(ApiEventListener<R> listener, String method,
                                    String code, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1184492598")) {
            surgeon.surgeon$dispatch("1184492598", new Object[]{listener, method, code, reason});
            return;
        }
        TraceUtil.trace("[MtopApi]failed, methdo:", method, ", code:", code, ", reason:", reason);
        RobotAlarmUtil.alarmRpcFailed(method, code, reason);

        // Keys method, code and reason carry the same values as the trace line into the real-time
        // report.
        Map<String, String> param = new HashMap<>();
        param.put("method", method);
        param.put("code", code);
        param.put("reason", reason);
        HolmesUtil.realTimeReport(HolmesRealTimeReportInfo.createRpcFailed(param));
        if (listener != null) {
            // Posting to the main looper lets listeners touch UI even when onFailed was called
            // from a worker thread.
            MainLooperHandler.instance().post(() -> listener.onException(code, reason));
        }
    }

    /**
     * Hands the converted result to the listener on the main thread; no logging happens on
     * success.
     */
    public static <R> void onSuccess(ApiEventListener<R> listener, R response) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-849135058")) {
            surgeon.surgeon$dispatch("-849135058", new Object[]{listener, response});
            return;
        }
        if (listener != null) {
            MainLooperHandler.instance().post(() -> listener.onDataReceived(response));
        }
    }
}
