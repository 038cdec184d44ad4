/*
 * Singleton that lowers an estimate to the smaller of two candidates, only while the sample
 * repository reports state 1.
 */
package net.alletec;

public class LatencyEstimator {

    public static class LatencyEstimatorHolder {
        public static final LatencyEstimator INSTANCE = new LatencyEstimator();

        public static LatencyEstimator getInstance() {
            return INSTANCE;
        }
    }

    public static LatencyEstimator getInstance() {
        return LatencyEstimatorHolder.getInstance();
    }

    public double minPositive(double estimate, double math, double history) {
        if (1 == NetSampleRepository.getInstance().currentState()) {
            // Candidates of zero or less are ignored, but the estimate itself is not checked: (0,
            // 5, 3) returns 0.
            if (math > 0 && math < estimate) {
                estimate = math;
            }
            if (history > 0 && history < estimate) {
                estimate = history;
            }
        }
        return estimate;
    }
}
