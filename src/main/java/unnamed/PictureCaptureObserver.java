package unnamed;

import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.media.TimedImage;

/**
 * Takes the pictures the camera captures, after the description of their format.
 */
public interface PictureCaptureObserver {
    default void onImageConfigured(ImageDescription description, Object arg) {
    }

    void onImageCaptured(TimedImage<?> image, Object arg);
}
