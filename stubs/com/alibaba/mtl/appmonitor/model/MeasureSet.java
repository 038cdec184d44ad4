// Stand-in for the app monitor SDK's MeasureSet, which Maven Central doesn't serve: the names a
// monitoring point declares.
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

public class MeasureSet {
    private final List<String> names = new ArrayList<>();

    public static MeasureSet create() {
        return new MeasureSet();
    }

    public MeasureSet addMeasure(String name) {
        names.add(name);
        return this;
    }

    public MeasureSet addMeasure(Measure measure) {
        names.add(measure.getName());
        return this;
    }

    public List<String> getNames() {
        return names;
    }
}
