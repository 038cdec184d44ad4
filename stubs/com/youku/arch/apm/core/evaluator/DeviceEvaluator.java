// Stands in for the Youku APM device evaluator (com.youku.arch.apm.core.evaluator), not served. Its scoring of the
// device's CPU, memory and GPU is not here: the device's level is unknown.
package com.youku.arch.apm.core.evaluator;

public class DeviceEvaluator {
    public static final DeviceEvaluator instance = new DeviceEvaluator();

    private final Evaluator evaluator = new Evaluator();

    public enum DeviceLevel {
        DEVICE_LEVEL_ULTRA_HIGH(0),
        DEVICE_LEVEL_HIGH(1),
        DEVICE_LEVEL_UN_KNOW(-1);

        public final int code;

        DeviceLevel(int code) {
            this.code = code;
        }
    }

    public static class Evaluator {
        public DeviceLevel level = DeviceLevel.DEVICE_LEVEL_UN_KNOW;
    }

    public Evaluator getEvaluator() {
        return evaluator;
    }
}
