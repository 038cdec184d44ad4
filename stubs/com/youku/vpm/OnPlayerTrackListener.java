// Stands in for the play monitor's listener of monitor points, not served: no player feeds the monitor here, so no point is sent.
package com.youku.vpm;

import java.util.Map;

public abstract class OnPlayerTrackListener {
    public abstract void onMonitorPoint(ITrack track, String type, Result result);

    public static class Result {
        private final Map<String, String> mDimensions;
        private final Map<String, Double> mMeasures;

        public Result(Map<String, String> dimensions, Map<String, Double> measures) {
            mDimensions = dimensions;
            mMeasures = measures;
        }

        public String getDimension(String key) {
            return mDimensions.get(key);
        }

        public Double getMeasure(String key) {
            return mMeasures.get(key);
        }
    }
}
