/*
 * Static helpers that report measures, events, durations, success and failure rates, counters and
 * fault events to the Doraemon "STATISTICS" artifact. Each call looks the artifact up again and
 * does nothing when it is absent, so callers need no null checks but the data is lost in that
 * case. Every helper except commitFaultEvent tags its data with module name WK. TimingStatistics
 * adds a start/end stopwatch whose end reports the elapsed time through commit.
 */
package com.alibaba.wukong.analytics;

import android.os.SystemClock;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StatisticsTools {

    public static final String MEASURE_TOTAL_TIME = "totalTime";
    public static final String MODULE_NAME = "WK";

    public static void register(String bizType, String bizName) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.registerMeasure(MODULE_NAME, bizType, bizName);
        }
    }

    /**
     * Registers a stat event by name with its tag and measure key sets; commit later reports
     * values for an event of the same name.
     */
    public static void register(String eventName, Set<String> tags, Set<String> measures) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.registerStatEvent(MODULE_NAME, eventName, tags, measures);
        }
    }

    /**
     * Stopwatch on SystemClock.elapsedRealtime, which keeps counting through deep sleep and
     * ignores wall-clock changes. start must run before end: with mUptime still 0, the committed
     * time is the whole time since boot.
     */
    public static class TimingStatistics {
        public String mEvent;
        public long mUptime;

        public TimingStatistics(String event) {
            mEvent = event;
        }

        public void start() {
            mUptime = SystemClock.elapsedRealtime();
        }

        /**
         * Commits a single measure, totalTime, in milliseconds as a double: a start at 5000 and an
         * end at 5250 give 250.0. An instance can be ended more than once, and each end measures
         * from the same start.
         */
        public void end(Map<String, String> tags) {
            Map<String, Double> measure = new HashMap<String, Double>();
            measure.put(MEASURE_TOTAL_TIME, (double)(SystemClock.elapsedRealtime() - mUptime));
            commit(mEvent, tags, measure);
        }

        /**
         * Same as end(Map) but commits with null tags.
         */
        public void end() {
            Map<String, Double> measure = new HashMap<String, Double>();
            measure.put(MEASURE_TOTAL_TIME, (double)(SystemClock.elapsedRealtime() - mUptime));
            commit(mEvent, null, measure);
        }
    }

    /**
     * Returns a new stopwatch whether or not the artifact exists; the lookup does not change the
     * result, and commit looks it up again at end.
     */
    public static TimingStatistics getTimingStatistics(String event) {
        Statistics service = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (service != null) {
            return new TimingStatistics(event);
        } else {
            return new TimingStatistics(event);
        }
    }

    /**
     * Pairs with endDuration, which takes the same eventName and bizType; nothing is stored here,
     * so the start time lives in the artifact, unlike TimingStatistics.
     */
    public static void startDuration(String eventName, String bizType) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.startDurationStatistics(MODULE_NAME, eventName, bizType);
        }
    }

    public static void endDuration(String eventName, String bizType) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.endDurationStatistics(MODULE_NAME, eventName, bizType);
        }
    }

    /**
     * Reports a duration the caller has already measured for bizType, with no start/end pair.
     */
    public static void commitDuration(String bizType, double duration) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commit(MODULE_NAME, bizType, duration);
        }
    }

    public static void commit(String eventName, Map<String, String> tags, Map<String, Double> measures) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitStatEvent(MODULE_NAME, eventName, tags, measures);
        }
    }

/**
  * for rate statics.
  */
    public static void commitRateSuccess(final String bizType) {
        // A success with only bizType; the overload below adds a methodName, and commitRateFailure
        // is the failure counterpart with an error code and message.
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitRateSuccess(MODULE_NAME, bizType);
        }
    }

    public static void commitRateSuccess(final String bizType, final String methodName) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitRateSuccess(MODULE_NAME, bizType, methodName);
        }
    }

    public static void commitRateFailure(final String bizType, final String errorCode,
                                         final String errorMessage) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitRateFail(MODULE_NAME, bizType, errorCode, errorMessage);
        }
    }

    public static void commitRateFailure(final String bizType, final String methodName, final String errorCode,
                                         final String errorMessage) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitRateFail(MODULE_NAME, bizType, methodName, errorCode, errorMessage);
        }
    }
    /**
     * for warning event.
     */
    public static void commitFaultEvent(int subtype) {
        // Unlike every other helper here, passes no module name, only the subtype number.
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitFaultEvent(subtype);
        }
    }

    /**
     * for counter statics.
     */
    public static void commitCountEvent(String bizType, double value) {
        // Reports a counter value for bizType; the overload below also keys it by methodName.
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitCountEvent(MODULE_NAME, bizType, value);
        }
    }

    public static void commitCountEvent(String bizType, String methodName, double value) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            statistics.commitCountEvent(MODULE_NAME, bizType, methodName, value);
        }
    }

}
