/*
 * Reports whether audio playback worked to the "Audio"/"AudioPlay" statistics point. start(type)
 * schedules a success report one second later, and stop() or commitError cancels it. The pending
 * report is held in two static fields that the synchronized start and stop methods share. Only the
 * task most recently created by start may send a success report. Every reporting method does
 * nothing when the STATISTICS artifact is missing, and each one discards exceptions.
 */
package com.alibaba.doraemon.impl.image.track;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.threadpool.TaskRunnerFactory;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AudioPlayerTrack {

    /**
     * Handle for the scheduled success report, kept so that stop() can cancel it; null when
     * nothing is pending.
     */
    private static Future mCommitFuture;
    /**
     * The task scheduled most recently; run() compares itself against this field, so clearing the
     * field also turns off a run that has already begun.
     */
    private static TimerTask mCommitTask;

    private static final String MODULE = "Audio";
    private static final String MODULE_POINT = "AudioPlay";

    private static final String RESULT = "res";
    private static final String TYPE = "type";
    private static final String ERR_CODE = "errCode";
    private static final String ERR_MSG = "errMsg";

    /**
     * Delay in milliseconds between start() and the success report; a stop() or commitError inside
     * this window prevents the report.
     */
    private static final long DELAY_FOR_TASK = 1000;

    static {
        // Registration happens once, when the class loads; if the statistics artifact is absent at
        // that moment, this class does not register the point again.
        register();
    }

    /**
     * Failure report with res "N", the given type, and the code turned into a string; it sends no
     * measures.
     */
    public static void commitError(String type, int errorCode, String errorMsg) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics == null) {
            return;
        }

        // Cancels any pending success first, so that a single play reports either an error or a
        // success, not both.
        stop();
        try {
            DimensionValueSet dimen = DimensionValueSet.create();
            dimen.setValue(RESULT, "N");
            dimen.setValue(TYPE, type);
            dimen.setValue(ERR_CODE, String.valueOf(errorCode));
            dimen.setValue(ERR_MSG, errorMsg);

            MeasureValueSet measure = MeasureValueSet.create();

            statistics.commit(MODULE, MODULE_POINT, dimen, measure);
        } catch (Exception e) {

        }

    }

    private static void commitSuccess(String type) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics == null) {
            return;
        }

        // Also clears the fields, so the task that just fired leaves nothing behind for a later
        // start().
        stop();
        try {
            DimensionValueSet dimen = DimensionValueSet.create();
            MeasureValueSet measure = MeasureValueSet.create();

            dimen.setValue(RESULT, "Y");
            dimen.setValue(TYPE, type);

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
            dimen.addDimension(TYPE);
            dimen.addDimension(RESULT);
            dimen.addDimension(ERR_CODE);
            dimen.addDimension(ERR_MSG);

            statistics.register(MODULE, MODULE_POINT, dimen, measure);
        } catch (Throwable e) {

        }
    }

    /**
     * Calling start again within the second restarts the delay; for example, calls at 0 ms and 600
     * ms give one report at about 1600 ms, for the second call's type.
     */
    public static synchronized void start(final String type) {
        try {
            // stop() sets mCommitTask to null, so the null check below always passes and each call
            // builds a fresh task.
            stop();
            if (mCommitTask == null) {
                mCommitTask = new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (AudioPlayerTrack.class) {
                            // Takes the class lock, so the check cannot interleave with
                            // start/stop. A task that was replaced or stopped after it was
                            // scheduled finds the field changed and does not report.
                            if (mCommitTask == this) {
                                commitSuccess(type);
                            }
                        }
                    }
                };
            }
            // The task is used here only as a Runnable on the shared runner; cancelling it through
            // the Future is what stops it from running.
            mCommitFuture = TaskRunnerFactory.getRunner().schedule(mCommitTask, DELAY_FOR_TASK,
                    TimeUnit.MILLISECONDS);
        } catch (Exception e) {

        }
    }

    /**
     * Cancels both the Future and the TimerTask and sets each to null; it is harmless to call when
     * nothing is pending.
     */
    public static synchronized void stop() {
        try {

            Future commitFuture = mCommitFuture;
            if (commitFuture != null) {
                commitFuture.cancel(true);
                mCommitFuture = null;
            }
            TimerTask commitTimerTask = mCommitTask;
            if (commitTimerTask != null) {
                commitTimerTask.cancel();
                mCommitTask = null;
            }
        } catch (Exception e) {

        }

    }

    public static final String TYPE_COMMON = "common";
    public static final String TYPE_OPUS = "opus";
}
