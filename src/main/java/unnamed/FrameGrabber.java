package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Takes single frames out of a video file.
 */
public class FrameGrabber {

    /**
     * The frame at timeMillis, picked by option (a MediaMetadataRetriever option), scaled so its
     * longer side is maxSize pixels, or at its own size when maxSize is not positive.
     */
    public static Bitmap extractFrame(String path, int timeMillis, int maxSize, int option) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(timeMillis * 1000L, option);
            if (frame == null) {
                throw new IOException("no frame at " + timeMillis + " ms: " + path);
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
