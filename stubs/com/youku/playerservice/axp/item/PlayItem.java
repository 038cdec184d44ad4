// Stands in for the Youku player service's play item (com.youku.playerservice.axp.item), not served: its duration
// and its other values by name.
package com.youku.playerservice.axp.item;

import java.util.HashMap;
import java.util.Map;

public class PlayItem {
    private final Map<String, String> values = new HashMap<>();
    private long duration;

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public long getDuration() {
        return duration;
    }
}
