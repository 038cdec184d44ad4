// Stands in for the download engine's statistics base (com.youku.phone.xcdnengine.statistics), not
// served: a monitor point's dimensions (text) and measures (numbers) are kept here; no monitor
// records them.
package com.youku.phone.xcdnengine.statistics;

import java.util.HashMap;
import java.util.Map;

public abstract class Statistic {
    protected final Map<String, String> dimensions = new HashMap<>();
    protected final Map<String, Double> measures = new HashMap<>();

    public abstract String getMonitorPoint();

    protected void add(String key, String value) {
        dimensions.put(key, value);
    }

    protected void add(String key, double value) {
        measures.put(key, value);
    }

    protected void register() {
    }

    public Map<String, String> getDimensions() {
        return dimensions;
    }

    public Map<String, Double> getMeasures() {
        return measures;
    }
}
