// Stand-in for the app monitor SDK's MeasureValueSet, which Maven Central doesn't serve: the
// measured values of one record.
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeasureValueSet {
    private final Map<String, Double> values = new LinkedHashMap<>();

    public static MeasureValueSet create() {
        return new MeasureValueSet();
    }

    public static MeasureValueSet create(Map<String, Double> map) {
        MeasureValueSet set = new MeasureValueSet();
        if (map != null) {
            set.values.putAll(map);
        }
        return set;
    }

    public MeasureValueSet setValue(String name, double value) {
        values.put(name, value);
        return this;
    }

    public MeasureValueSet setValue(String name, MeasureValue value) {
        values.put(name, value.getValue());
        return this;
    }

    public Map<String, Double> getMap() {
        return values;
    }
}
