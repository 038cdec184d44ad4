package com.taobao.taopai.media;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Format helpers for the platform's codecs.
 */
public final class MediaCodecSupport {
    private MediaCodecSupport() {
    }

    /**
     * A video format for the codec, fed through an input surface.
     */
    public static MediaFormat createVideoFormat(MediaCodecInfo codecInfo, String mime, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    /**
     * The codec's highest profile for mime, at its highest level for that profile; null when it
     * lists none.
     */
    public static MediaCodecInfo.CodecProfileLevel findHighestProfileLevel(MediaCodecInfo codecInfo, String mime, MediaFormat format) {
        MediaCodecInfo.CodecProfileLevel best = null;
        MediaCodecInfo.CodecProfileLevel[] levels = codecInfo.getCapabilitiesForType(mime).profileLevels;
        if (levels == null) {
            return null;
        }
        for (MediaCodecInfo.CodecProfileLevel level : levels) {
            if (best == null || level.profile > best.profile
                    || (level.profile == best.profile && level.level > best.level)) {
                best = level;
            }
        }
        return best;
    }
}
