package unnamed;

import android.graphics.Bitmap;

/**
 * Decodes one frame of a video file: the name its callers give FrameGrabber.extractFrame.
 */
public class VideoFrameDecoder {

    public static Bitmap decodeFrame(String path, int timeMillis, int maxSize, int option) throws Exception {
        return FrameGrabber.extractFrame(path, timeMillis, maxSize, option);
    }
}
