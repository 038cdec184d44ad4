package unnamed;

import android.media.AudioFormat;
import android.media.MediaFormat;

/**
 * Reads of a MediaFormat with the defaults the platform documents.
 */
public class MediaFormatUtils {

    public static String getMimeType(MediaFormat format) {
        return format.getString(MediaFormat.KEY_MIME);
    }

    /** The PCM encoding of raw audio; 16-bit PCM when the format doesn't say. */
    public static int getSampleFormat(MediaFormat format) {
        return format.containsKey(MediaFormat.KEY_PCM_ENCODING)
                ? format.getInteger(MediaFormat.KEY_PCM_ENCODING)
                : AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * The integer under key, or defaultValue when the format doesn't have it.
     */
    public static int getIntOrDefault(MediaFormat format, String key, int defaultValue) {
        return format != null && format.containsKey(key) ? format.getInteger(key) : defaultValue;
    }

    public static boolean isVideo(String mime) {
        return mime != null && mime.startsWith("video/");
    }

    public static boolean isAudio(String mime) {
        return mime != null && mime.startsWith("audio/");
    }

    public static int getCropLeft(MediaFormat format, int defaultValue) {
        return getIntOrDefault(format, MediaFormat.KEY_CROP_LEFT, defaultValue);
    }

    public static int getCropRight(MediaFormat format, int defaultValue) {
        return getIntOrDefault(format, MediaFormat.KEY_CROP_RIGHT, defaultValue);
    }

    public static int getCropTop(MediaFormat format, int defaultValue) {
        return getIntOrDefault(format, MediaFormat.KEY_CROP_TOP, defaultValue);
    }

    public static int getCropBottom(MediaFormat format, int defaultValue) {
        return getIntOrDefault(format, MediaFormat.KEY_CROP_BOTTOM, defaultValue);
    }

    public static int getSampleRate(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    public static int getChannelCount(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    /**
     * The channel mask of the format; from its channel count when it has none.
     */
    public static int getChannelConfig(MediaFormat format) {
        if (format.containsKey(MediaFormat.KEY_CHANNEL_MASK)) {
            return format.getInteger(MediaFormat.KEY_CHANNEL_MASK);
        }
        return getChannelCount(format) == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    /**
     * The PCM encoding of the format; 16-bit PCM when it doesn't say.
     */
    public static int getAudioEncoding(MediaFormat format) {
        return getSampleFormat(format);
    }

    /**
     * The duration (µs) of the format; defaultValue when it doesn't say.
     */
    public static long getDuration(MediaFormat format, long defaultValue) {
        return format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : defaultValue;
    }

    public static int getInteger(MediaFormat format, String key, int defaultValue) {
        return getIntOrDefault(format, key, defaultValue);
    }

    public static int getWidth(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_WIDTH);
    }

    public static int getHeight(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_HEIGHT);
    }
}
