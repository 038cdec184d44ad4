// Stand-in for the app monitor SDK's DimensionSet, which Maven Central doesn't serve: the names a
// monitoring point declares.
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

public class DimensionSet {
    private final List<String> names = new ArrayList<>();

    public static DimensionSet create() {
        return new DimensionSet();
    }

    public DimensionSet addDimension(String name) {
        names.add(name);
        return this;
    }

    public List<String> getNames() {
        return names;
    }
}
