// Stands in for the player service's stream description (com.youku.playerservice.axp.item.BitStream), not
// served: a stream's quality, format, codec and H.265 flag, its duration in milliseconds, its first slices
// (HLS, CMAF) and segments, and its other values by name. No player fills one here.
package com.youku.playerservice.axp.item;

import com.youku.upsplayer.module.CmfvaFs;
import com.youku.upsplayer.module.Fs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BitStream {
    private final Quality quality;
    private final String format;
    private final Codec codec;
    private final int isH265;
    private final Map<String, String> values = new HashMap<>();
    private long duration;
    private Fs fs;
    private CmfvaFs cmfvaFs;
    private List<StreamSegItem> streamSegList;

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

    public Quality getQuality() {
        return quality;
    }

    public Fs getFs() {
        return fs;
    }

    public CmfvaFs getCmfvaFs() {
        return cmfvaFs;
    }

    public List<StreamSegItem> getStreamSegList() {
        return streamSegList;
    }

    public long getDuration() {
        return duration;
    }
}
