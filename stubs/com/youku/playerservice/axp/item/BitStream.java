// Stands in for the player service's stream description (com.youku.playerservice.axp.item.BitStream), not
// served: a stream's quality, format, codec and H.265 flag, its duration in milliseconds and its other
// values by name. No player fills one here.
package com.youku.playerservice.axp.item;

import java.util.HashMap;
import java.util.Map;

public class BitStream {
    private final Quality quality;
    private final String format;
    private final Codec codec;
    private final int isH265;
    private final Map<String, String> values = new HashMap<>();
    private long duration;

    public BitStream(Quality quality, String format, Codec codec, int isH265) {
        this.quality = quality;
        this.format = format;
        this.codec = codec;
        this.isH265 = isH265;
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public long getDuration() {
        return duration;
    }
}
