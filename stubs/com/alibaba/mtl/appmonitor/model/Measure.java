// Stand-in for the app monitor SDK's Measure, which Maven Central doesn't serve: one named measure
// of a monitoring point and the range its values are bounded to.
package com.alibaba.mtl.appmonitor.model;

public class Measure {
    private final String name;
    private Double min;
    private Double max;

    public Measure(String name) {
        this.name = name;
    }

    public void setRange(Double min, Double max) {
        this.min = min;
        this.max = max;
    }

    public String getName() {
        return name;
    }

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }
}
