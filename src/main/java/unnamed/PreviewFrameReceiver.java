package unnamed;

import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.media.TimedImage;

/**
 * Takes the camera's preview frames. onPreviewFrame takes over one reference to the frame.
 */
public interface PreviewFrameReceiver {
    void onPreviewConfigure(ImageDescription description);

    void onPreviewFrame(TimedImage<?> frame);
}
