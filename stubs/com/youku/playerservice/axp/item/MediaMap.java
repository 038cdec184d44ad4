// Stands in for the Youku player service's stream-type table (com.youku.playerservice.axp.item), not served: the
// format (quality, codec, HDR kind, bit depth) the UPS answer gives each stream type.
package com.youku.playerservice.axp.item;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaMap {
    private static final Map<String, MediaFormat> COVER_FORMATS = new ConcurrentHashMap<>();

    public static class MediaFormat {
        public final String streamType;
        public final Quality quality;
        public final Codec codec;
        public final HdrType hdrType;
        public final int bitDepth;

        public MediaFormat(String streamType, Quality quality, Codec codec, HdrType hdrType, int bitDepth) {
            this.streamType = streamType;
            this.quality = quality;
            this.codec = codec;
            this.hdrType = hdrType;
            this.bitDepth = bitDepth;
        }
    }

    public static void addCoverFormat(MediaFormat format) {
        if (format != null && format.streamType != null) {
            COVER_FORMATS.put(format.streamType, format);
        }
    }
}
