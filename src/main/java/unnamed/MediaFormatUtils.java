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
}
