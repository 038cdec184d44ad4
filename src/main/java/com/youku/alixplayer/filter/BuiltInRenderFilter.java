/*
 * Creates native built-in audio or video filters from enum constants, each mapped to a single-bit
 * type and a lowercase name with a category prefix. Both constructors record category, type and
 * name, then replace the handle set by the base constructor with one from the three-argument
 * native init. The native filter is released through deinit, called from destruct or from finalize
 * when the object is collected.
 */
package com.youku.alixplayer.filter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.youku.alixplayer.util.Destructable;
import com.youku.alixplayer.util.SystemSoLoader;

@Keep
public class BuiltInRenderFilter extends IRenderFilter implements Destructable {

    static {
        SystemSoLoader.load("alixplayer");
    }

    public enum AudioFilter {
        SPEED,
        VAD,
        NOISE,
        VOLUME,
        SURROUND,
        EQUALIZER,
        EQUALIZER_10,
        CINGO,
        RESAMPLE;

        public final static String PREFIX = "builtin_audio_";

        public String getName() {
            return PREFIX + name().toLowerCase();
        }

        // Each filter maps to a single bit, based on its declaration order.
        public int toType() {
            // For example VOLUME, ordinal 3, gives 1 << 3 = 8.
            return 1 << ordinal();
        }
    }

    public enum VideoFilter {
        MEDIACODEDC,
        YUV420,
        NV12,
        VR,
        TC,
        OCCUPATION_5,
        OCCUPATION_6,
        OCCUPATION_7,
        OCCUPATION_8,
        OCCUPATION_9,
        ENHANCE,
        COLOR_BLIND,
        HDR,
        SHARPEN,
        FILM_STYLE,
        TEMPERATURE,
        WATERMARK,
        SUBTITLE,
        BLUR,
        COLOR_SPACE_CONVERT,
        SNAPSHOT,
        TRIPLE_RENDER,
        AI_INTERACTION,
        HDR10,
        ALPHA,
        DEBANDING,
        PICK,
        USM;

        public final static String PREFIX = "builtin_video_";

        public String getName() {
            return PREFIX + name().toLowerCase();
        }

        // Each filter maps to a single bit, based on its declaration order.
        public int toType() {
            // USM, the last of 28 constants, has ordinal 27, so the largest type is 1 << 27 and
            // stays a positive int.
            return 1 << ordinal();
        }
    }

    private Category mCategory;
    private int mFilterType;
    private String mName;

    public BuiltInRenderFilter(VideoFilter filter) {
        super();
        mCategory = Category.VIDEO;
        mFilterType = filter.toType();
        mName = filter.getName();
        // The category ordinal goes to native code, where VIDEO is 0 and AUDIO is 1; HDR yields
        // type 4096 and name builtin_video_hdr.
        mNativeId = init(mCategory.ordinal(), mFilterType, mName);
    }

    public BuiltInRenderFilter(AudioFilter filter) {
        super();
        mCategory = Category.AUDIO;
        mFilterType = filter.toType();
        mName = filter.getName();
        mNativeId = init(mCategory.ordinal(), mFilterType, mName);
    }

    /**
     * Runs from the base constructor before this class's fields are set; returning 0 leaves a
     * placeholder handle that both constructors overwrite.
     */
    @Override
    public long init() {
        return 0;
    }

    private native long init(int category, int filterType, @NonNull String filterName);

    private native void deinit();

    @Override
    public void finalize() {
        destruct();
    }

    @Override
    public void destruct() {
        deinit();
    }

}
