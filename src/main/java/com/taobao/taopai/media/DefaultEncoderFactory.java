/*
 * Builds an audio or video encoder for a raw MediaFormat, chosen by the mode and flags fixed at
 * construction. createEncoder sends video either to a MediaCodec AVC encoder or to a libx264
 * CodecContext, and sends audio always to a MediaCodec AAC encoder; record mode always uses
 * MediaCodec. The MediaCodec video paths share setKeyframeInterval and setProfileLevel, and every
 * MediaCodec path goes through configureForEncode. The libx264 paths fill a Dictionary, overlay
 * any x264EncoderOptions string and open the context. The setters only affect later createEncoder
 * calls.
 */
package com.taobao.taopai.media;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.Nullable;

import com.taobao.taopai.media.ff.CodecContext;
import com.taobao.taopai.media.ff.Dictionary;
import com.taobao.taopai.media.ff.VideoEncoderContext;

import java.io.IOException;

import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.StringUtils;
import unnamed.MediaFormatUtils;

/**
 * EncoderFactory creating MediaCodec or libx264 encoders
 */
public class DefaultEncoderFactory implements EncoderFactory {
    private static final String TAG = "EncodeFactory";

    /**
     * Key-frame spacing in frames for import and record: libx264 import passes 3 directly as "g",
     * while MediaCodec turns it into 3/30 = 0.1 seconds at 30 fps.
     */
    private static final int DEFAULT_EDITOR_GOP = 3;

    /**
     * Multiplied by width*height to give the export bitrate, e.g. 4.34 * 1280 * 720 ≈ 4,000,000
     * bits per second.
     */
    public static final float DEFAULT_EXPORT_MEDIA_CODEC_BITRATE_PER_PIXEL = 4.34f;
    /**
     * Record counterpart: 17.36 * 1280 * 720 ≈ 16,000,000 bits per second, four times the export
     * rate.
     */
    public static final float DEFAULT_RECORD_MEDIA_CODEC_BITRATE_PER_PIXEL = 17.36f;
    /**
     * Seconds between key frames for MediaCodec export video.
     */
    public static final float DEFAULT_EXPORT_MEDIA_CODEC_I_FRAME_INTERVAL = 60;

    private float mExportMediaCodecBitratePerPixel = DEFAULT_EXPORT_MEDIA_CODEC_BITRATE_PER_PIXEL;
    private float mRecordMediaCodecBitratePerPixel = DEFAULT_RECORD_MEDIA_CODEC_BITRATE_PER_PIXEL;
    private float mExportMediaCodecIFrameInterval = DEFAULT_EXPORT_MEDIA_CODEC_I_FRAME_INTERVAL;

    private String x264EncoderOptions;
    /**
     * Bit set of FLAG_ values. FLAG_USE_MEDIA_CODEC picks MediaCodec over libx264 for import and
     * export video. FLAG_USE_REAL_FRAME_RATE allows a float frame rate and a fractional key-frame
     * interval on API 25 and later.
     */
    private final int flags;
    public static final int FLAG_USE_MEDIA_CODEC = 0x1;
    public static final int FLAG_USE_REAL_FRAME_RATE = 0x2;

    public static final int MODE_IMPORT = 0;
    public static final int MODE_EXPORT = 1;
    public static final int MODE_RECORD = 2;

    /**
     * Any value other than MODE_IMPORT or MODE_RECORD takes the export paths.
     */
    private final int mode;

    public DefaultEncoderFactory(int mode, int flags) {
        this.mode = mode;
        this.flags = flags;
    }

    /**
     * Copies the color range, the color standard and an optional "ff-colorspace" string from the
     * format into FFmpeg options; absent or unlisted values leave the option unset.
     */
    private void configureColorMode(Dictionary dict, MediaFormat format) {
        switch (MediaFormatUtils.getIntOrDefault(format, MediaFormat.KEY_COLOR_RANGE, 0)) {
            case MediaFormat.COLOR_RANGE_LIMITED:
                dict.set("color_range", "mpeg"); // yuv420p
                break;
            case MediaFormat.COLOR_RANGE_FULL:
                dict.set("color_range", "jpeg"); // yuvj420p
                break;
            default:
                break;
        }

        switch (MediaFormatUtils.getIntOrDefault(format, MediaFormat.KEY_COLOR_STANDARD, 0)) {
            case MediaFormat.COLOR_STANDARD_BT601_PAL:
                dict.set("color_primaries", "bt470bg");
                break;
            case MediaFormat.COLOR_STANDARD_BT709:
                dict.set("color_primaries", "bt709");
                break;
            case MediaFormat.COLOR_STANDARD_BT2020:
                dict.set("color_primaries", "bt2020");
                break;
            default:
                break;
        }

        String colorspace = null;
        if (null != format) {
            // Read inside try/catch because getString throws when the key holds a non-string
            // value; any failure leaves colorspace null.
            if (format.containsKey("ff-colorspace")) {
                try {
                    colorspace = format.getString("ff-colorspace");
                } catch (Throwable err) {
                    //ignore
                }
            }
        }

        if (null != colorspace) {
            dict.set("colorspace", colorspace);
        }
    }

    /** Configures the codec to encode encodeFormat; a codec that fails to configure is released. */
    private static MediaCodecContext configureForEncode(MediaCodec codec, MediaFormat encodeFormat) {
        try {
            codec.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
        return new MediaCodecContext(codec, encodeFormat);
    }

    private MediaCodecContext createAudioEncoderForExport(MediaFormat rawFormat) throws IOException {
        String mime = MediaFormat.MIMETYPE_AUDIO_AAC;
        // getInteger throws if a key is missing, so rawFormat must carry both keys; only explicit
        // zeros fall back to 48000 Hz and mono.
        int sampleRate = rawFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = rawFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        if (0 == sampleRate) {
            sampleRate = 48000;
        }
        if (0 == channelCount) {
            channelCount = 1;
        }
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(mime, sampleRate, channelCount);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1000);
        encodeFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        return configureForEncode(codec, encodeFormat);
    }

    private MediaCodecContext createAudioEncoderForRecord(MediaFormat rawFormat) throws IOException {
        String mime = MediaFormat.MIMETYPE_AUDIO_AAC;
        // Unlike export, zero values are passed through unchanged.
        int sampleRate = rawFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = rawFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(mime, sampleRate, channelCount);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1000);
        encodeFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);

        return configureForEncode(codec, encodeFormat);
    }

    private CodecContext createFFVideoEncoderForExport(MediaFormat rawFormat) {
        int frameWidth = rawFormat.getInteger(MediaFormat.KEY_WIDTH);
        int frameHeight = rawFormat.getInteger(MediaFormat.KEY_HEIGHT);

        String codecName = "libx264";

        // Options are gathered in a Dictionary that is closed whether or not open succeeds.
        CodecContext ctxt = new VideoEncoderContext(codecName);
        Dictionary dict = new Dictionary();
        dict.setSize("video_size", frameWidth, frameHeight);
        dict.setRational("time_base", 1, 1000000); // microseconds
        dict.set("pixel_format", 25L);
        dict.set("flags", "global_header");
        configureColorMode(dict, rawFormat);

        dict.set("maxrate", 4_000_000L); // bits per second
        dict.set("bufsize", 16_000_000L); // 4x maxrate
        // Threads are capped at 6: a 4-core device gets 4 and an 8-core device gets 6.
        dict.set("threads", Math.min(Runtime.getRuntime().availableProcessors(), 6));

        // bf 0 disables B-frames, so frames come out in presentation order.
        dict.set("bf", 0L);
        dict.set("trellis", 0L);
        dict.set("sc_threshold", 0L);
        dict.set("weightp", "none");

        dict.set("preset", "veryfast");
        dict.set("profile", "baseline");
        dict.set("crf", 22L);
        dict.set("refs", 2L);

        dict.set("rc-lookahead", 15L);
        dict.set("mbtree", 1L);
        dict.set("coder", "cabac");

        // Parsed after all built-in options, so these settings are applied last, on top of them.
        String options = x264EncoderOptions;
        if (null != options) {
            dict.parseString(options);
        }

        // A nonzero result means failure: the context is closed and null is returned, so the
        // libx264 paths of createEncoder can return null.
        int rv = ctxt.open(dict);
        if (0 != rv) {
            Logger.error(TAG, "failed to create encoder: %s rv=%d", codecName, rv);
            ctxt.close();
            ctxt = null;
        }
        dict.close();
        return ctxt;
    }

    private CodecContext createFFVideoEncoderForImport(MediaFormat rawFormat) {
        int frameWidth = rawFormat.getInteger(MediaFormat.KEY_WIDTH);
        int frameHeight = rawFormat.getInteger(MediaFormat.KEY_HEIGHT);

        String codecName = "libx264";

        CodecContext ctxt = new VideoEncoderContext(codecName);
        Dictionary dict = new Dictionary();
        // Import uses crf 12 with ultrafast, while export uses crf 22 with veryfast.
        dict.set("crf", 12L);
        dict.set("preset", "ultrafast"); // preset
        dict.set("profile", "baseline"); // profile
        dict.setSize("video_size", frameWidth, frameHeight);
        dict.setRational("time_base", 1, 1000000); // microseconds
        dict.set("pixel_format", 25L);
        dict.set("flags", "global_header");
        dict.set("g", (long) DEFAULT_EDITOR_GOP);
        dict.set("rc-lookahead", 0L); // used for lowering latency
        dict.set("threads", 0L); // auto
        String options = x264EncoderOptions;
        if (null != options) {
            dict.parseString(options);
        }

        int rv = ctxt.open(dict);
        if (0 != rv) {
            Logger.error(TAG, "failed to create encoder: %s rv=%d", codecName, rv);
            ctxt.close();
            ctxt = null;
        }
        dict.close();
        return ctxt;
    }

    private MediaCodecContext createVideoEncoderForExport(MediaFormat rawFormat) throws IOException {
        String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);

        int actualWidth = rawFormat.getInteger(MediaFormat.KEY_WIDTH);
        int actualHeight = rawFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The bitrate scales with area: 1920x1080 at the default 4.34 gives about 4.34 * 2,073,600
        // ≈ 8,999,424 bits per second.
        int actualBitrate = (int) (mExportMediaCodecBitratePerPixel * actualWidth * actualHeight);


        MediaCodecInfo codecInfo = codec.getCodecInfo();
        MediaFormat encodeFormat = MediaFormat.createVideoFormat(mime, actualWidth, actualHeight);
        // Surface color format: input frames come from a Surface rather than from byte buffers.
        encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, actualBitrate);
        // Uses the configurable export interval (60 s by default) at 30 fps.
        setKeyframeInterval(encodeFormat, mExportMediaCodecIFrameInterval, 30);
        encodeFormat.setInteger(MediaFormat.KEY_LATENCY, 0);

        // A frame rate of 30 is assumed for the level calculation, whatever the source rate.
        setProfileLevel(encodeFormat, codecInfo, mime, actualWidth, actualHeight, 30, actualBitrate);

        return configureForEncode(codec, encodeFormat);
    }

    private MediaCodecContext createVideoEncoderForImport(MediaFormat rawFormat) throws IOException {
        String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        final MediaCodecInfo codecInfo = codec.getCodecInfo();
        int actualWidth = rawFormat.getInteger(MediaFormat.KEY_WIDTH);
        int actualHeight = rawFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The base format comes from MediaCodecSupport using the codec's info, unlike export,
        // which calls MediaFormat.createVideoFormat directly.
        MediaFormat encodeFormat = MediaCodecSupport.createVideoFormat(codecInfo, mime, actualWidth, actualHeight);
        encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

        // Fixed at 16,000,000 bits per second, whatever the frame size.
        int actualBitrate = 16_000_000;
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, actualBitrate);
        // 0.1 s: with FLAG_USE_REAL_FRAME_RATE on API 25 and later this gives a key frame every 3
        // frames at 30 fps; otherwise it becomes 1 s.
        setKeyframeInterval(encodeFormat, DEFAULT_EDITOR_GOP / 30f, 30);
        encodeFormat.setInteger(MediaFormat.KEY_LATENCY, 0);
        // Keeps the source color range, or 0 when the raw format has none.
        encodeFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormatUtils.getIntOrDefault(rawFormat, MediaFormat.KEY_COLOR_RANGE, 0));

        setProfileLevel(encodeFormat, codecInfo, mime, actualWidth, actualHeight, 30, actualBitrate);

        return configureForEncode(codec, encodeFormat);
    }

    private MediaCodecContext createVideoEncoderForRecord(MediaFormat rawFormat) throws IOException {
        String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);

        final MediaCodecInfo codecInfo = codec.getCodecInfo();


        int actualWidth = rawFormat.getInteger(MediaFormat.KEY_WIDTH);
        int actualHeight = rawFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // At 1280x720 the default 17.36 gives ≈ 16,000,000 bits per second.
        int actualBitrate = (int) (mRecordMediaCodecBitratePerPixel * actualWidth * actualHeight);

        MediaFormat encodeFormat = MediaCodecSupport.createVideoFormat(codecInfo, mime, actualWidth, actualHeight);
        encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, actualBitrate);
        setKeyframeInterval(encodeFormat, DEFAULT_EDITOR_GOP / 30f, 30);
        encodeFormat.setInteger(MediaFormat.KEY_LATENCY, 0);

        setProfileLevel(encodeFormat, codecInfo, mime, actualWidth, actualHeight, 30, actualBitrate);

        return configureForEncode(codec, encodeFormat);
    }

    /**
     * Sets the frame rate and the key frame interval.
     * Without fractional support the interval is rounded and at least one second.
     *
     * @param seconds the number of seconds between key frames
     * @param fps     the frame rate
     */
    private void setKeyframeInterval(MediaFormat format, float seconds, float fps) {
        if ((0 != (flags & FLAG_USE_REAL_FRAME_RATE)) && (Build.VERSION.SDK_INT >= 25)) {
            format.setFloat(MediaFormat.KEY_FRAME_RATE, fps);
            format.setFloat(MediaFormat.KEY_I_FRAME_INTERVAL, seconds); // may be fractional
        } else {
            // Rounds half up, then forces at least 1: 0.1 becomes 0 and then 1, while 2.5 becomes
            // 3.
            int iseconds = (int) (seconds + 0.5f);
            if (0 >= iseconds) {
                iseconds = 1;
            }

            // The frame rate is rounded to an integer as well, so 29.97 becomes 30.
            format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) (fps + 0.5f));
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iseconds);
        }
    }

    /**
     * Sets the highest supported profile and a level limited by frame size and macroblock rate.
     */
    private void setProfileLevel(MediaFormat format, MediaCodecInfo codecInfo, String mime, int width, int height, int fps, int bitrate) {
        // When the codec reports no profile/level, profile and level are left unset.
        final MediaCodecInfo.CodecProfileLevel profileLevel = MediaCodecSupport.findHighestProfileLevel(codecInfo, mime, format);

        if (null == profileLevel) {
            Logger.warn(TAG, "no profile/level found for ", mime);
            return;
        }

        int levelByRatePerSecond = 0;
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                int macroblockSize = 16 * 16;
                // Macroblocks per second after padding to multiples of 16: 1920x1080 pads to
                // 1920x1088, giving 120*68 = 8,160 macroblocks and 244,800 per second at 30 fps,
                // which falls within level 4.
                int mbps = MathUtils.alignUp(height, 16) * MathUtils.alignUp(width, 16) / macroblockSize * fps;
                levelByRatePerSecond = mbps <= 245760 ? MediaCodecInfo.CodecProfileLevel.AVCLevel4 :
                        mbps <= 522240 ? MediaCodecInfo.CodecProfileLevel.AVCLevel42 :
                                mbps <= 589824 ? MediaCodecInfo.CodecProfileLevel.AVCLevel5 :
                                        mbps <= 983040 ? MediaCodecInfo.CodecProfileLevel.AVCLevel51 :
                                                MediaCodecInfo.CodecProfileLevel.AVCLevel52;
                break;
        }

        int levelByFrameSize = 0;
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                int macroblockSize = 16 * 16;
                int totalMacroblocks = MathUtils.alignUp(height, 16) * MathUtils.alignUp(width, 16) / macroblockSize;
                // For the same 1920x1080 frame, 8,160 macroblocks is at most 8,192, so this is
                // level 4 as well.
                levelByFrameSize = totalMacroblocks <= 8192 ? MediaCodecInfo.CodecProfileLevel.AVCLevel4 :
                        totalMacroblocks <= 8704 ? MediaCodecInfo.CodecProfileLevel.AVCLevel42 :
                                totalMacroblocks <= 22080 ? MediaCodecInfo.CodecProfileLevel.AVCLevel5 :
                                        totalMacroblocks <= 36864 ? MediaCodecInfo.CodecProfileLevel.AVCLevel51 :
                                                MediaCodecInfo.CodecProfileLevel.AVCLevel52;
                break;
        }


        format.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
        // The level constants grow with the level, so max takes the higher of the two required
        // levels and min caps it at the codec's level; for a non-AVC mime both stay 0 and the
        // level becomes 0.
        format.setInteger(MediaFormat.KEY_LEVEL, Math.min(Math.max(levelByFrameSize, levelByRatePerSecond), profileLevel.level));
    }


    @Override
    public Object createEncoder(MediaFormat rawFormat) throws IOException {
        // The mime decides the kind of encoder; anything that is neither video nor audio gets
        // IllegalArgumentException.
        String mime = rawFormat.getString(MediaFormat.KEY_MIME);
        if (MediaFormatUtils.isVideo(mime)) {
            switch (mode) {
                case MODE_IMPORT:
                    // Without FLAG_USE_MEDIA_CODEC the libx264 context is returned, and it is null
                    // if it fails to open.
                    return ((flags & FLAG_USE_MEDIA_CODEC) > 0) ? createVideoEncoderForImport(rawFormat) : createFFVideoEncoderForImport(rawFormat);
                case MODE_RECORD:
                    // Record ignores FLAG_USE_MEDIA_CODEC and always uses MediaCodec.
                    return createVideoEncoderForRecord(rawFormat);
                case MODE_EXPORT:
                default:
                    return ((flags & FLAG_USE_MEDIA_CODEC) > 0) ? createVideoEncoderForExport(rawFormat) : createFFVideoEncoderForExport(rawFormat);
            }
        } else if (MediaFormatUtils.isAudio(mime)) {
            // Only record mode gets the record audio encoder; every other mode shares the export
            // one, with its zero-value defaults.
            if (MODE_RECORD != mode) {
                return createAudioEncoderForExport(rawFormat);
            } else {
                return createAudioEncoderForRecord(rawFormat);
            }
        } else {
            throw new IllegalArgumentException(StringUtils.concat("mime: ", mime));
        }
    }

    /**
     * Takes effect on the next createEncoder call for MediaCodec export video.
     */
    public void setExportMediaCodecBitratePerPixel(float exportMediaCodecBitratePerPixel) {
        this.mExportMediaCodecBitratePerPixel = exportMediaCodecBitratePerPixel;
    }

    public void setExportMediaCodecIFrameInterval(float exportMediaCodecIFrameInterval) {
        this.mExportMediaCodecIFrameInterval = exportMediaCodecIFrameInterval;
    }

    /**
     * Used only by record-mode video.
     */
    public void setRecordMediaCodecBitratePerPixel(float recordMediaCodecBitratePerPixel) {
        this.mRecordMediaCodecBitratePerPixel = recordMediaCodecBitratePerPixel;
    }

    /**
     * null means no extra libx264 options are parsed.
     */
    public void setX264EncoderOptions(@Nullable String x264EncoderOptions) {
        this.x264EncoderOptions = x264EncoderOptions;
    }
}
