/*
 * Reports Opus recorder failures in two ways. onError commits a record with the location code and
 * message to the "Audio"/"OpusRecorder" point, which is registered when the class loads.
 * trackError sends a custom UT event carrying the file path and a stack trace string. Both methods
 * discard exceptions, and onError does nothing when the statistics artifact is missing.
 */
package com.alibaba.doraemon.impl.image.track;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.HashMap;

public class OpusRecorderTrack {
    private static final String LOG_TAG = "OpusRecorderTrack";
    private static final String MODULE = "Audio";
    private static final String MODULE_POINT = "OpusRecorder";

    public static final String OPUS_RECORDER_INIT_ERROR = "opus_recorder_init_error";
    public static final String OPUS_RECORDER_STOP_ERROR = "opus_recorder_stop_error";
    public static final String OPUS_RECORDER_WRITE_ERROR = "opus_recorder_write_error";

    public static final String WHERE = "wh";
    public static final String WHERE_1 = "1";
    public static final String WHERE_2 = "2";
    public static final String WHERE_3 = "3";
    public static final String WHERE_4 = "4";

    public static final String ERR_MSG = "err_msg";

    static {
        // Registration is attempted only once, when the class loads.
        register();
    }

    /**
     * Sends dimensions only, with no measures; where is expected to be one of the WHERE_ values.
     */
    public static void onError(String where, String errMsg) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics == null) {
            return;
        }
        try {
            DimensionValueSet dimen = DimensionValueSet.create();
            MeasureValueSet measure = MeasureValueSet.create();
            dimen.setValue(WHERE, where);
            dimen.setValue(ERR_MSG, errMsg);

            statistics.commit(MODULE, MODULE_POINT, dimen, measure);
        } catch (Exception e) {

        }
    }

    private static void register() {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics == null) {
            return;
        }
        try {
            MeasureSet measure = MeasureSet.create();

            DimensionSet dimen = DimensionSet.create();
            dimen.addDimension(WHERE);
            dimen.addDimension(ERR_MSG);

            statistics.register(MODULE, MODULE_POINT, dimen, measure);
        } catch (Throwable e) {

        }
    }

    /**
     * Does not depend on the Statistics artifact; it reports through DoraemonUT under the given
     * event name.
     */
    public static void trackError(String event, String filePath, Throwable e) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Each key is added only when its value exists, so a null throwable or an empty path
        // leaves that key out.
        if (!TextUtils.isEmpty(filePath)) {
            params.put("filePath", filePath);
        }
        if (e != null) {
            // Log.getStackTraceString turns the whole cause chain into a single string.
            params.put("stack", Log.getStackTraceString(e));
        }
        try {
            DoraemonUT.customEvent(null, event, params);
        } catch (Exception e1) {
        }
    }
}
