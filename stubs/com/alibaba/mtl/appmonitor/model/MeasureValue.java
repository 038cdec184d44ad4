// Stand-in for the app monitor SDK's MeasureValue, which Maven Central doesn't serve: one measured
// value of a record.
package com.alibaba.mtl.appmonitor.model;

public class MeasureValue {
    private final double value;

    private MeasureValue(double value) {
        this.value = value;
    }

    public static MeasureValue create(double value) {
        return new MeasureValue(value);
    }

    public double getValue() {
        return value;
    }
}
