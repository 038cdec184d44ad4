package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Decodes one frame of a video file through the platform's retriever.
 */
public class VideoFrameDecoder {

    /**
     * The frame at timeMillis, scaled to maxSize on its longer side when maxSize is positive;
     * option is a MediaMetadataRetriever OPTION_* value.
     */
    public static Bitmap decodeFrame(String path, int timeMillis, int maxSize, int option) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(timeMillis * 1000L, option);
            if (frame == null) {
                throw new IllegalStateException("no frame at " + timeMillis + " ms in " + path);
            }
            int longer = Math.max(frame.getWidth(), frame.getHeight());
            if (maxSize > 0 && longer > maxSize) {
                float scale = (float) maxSize / longer;
                frame = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale),
                        Math.round(frame.getHeight() * scale), true);
            }
            return frame;
        } finally {
            retriever.release();
        }
    }
}
