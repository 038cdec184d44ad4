// Stand-in for the face engine: it finds no face. Frames handed to it are released and no result
// is reported.
package unnamed;

import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.stage.content.ResourceView;

public class FaceWorker {
    public interface Callback {
        void onResult(ResourceView view, long timestamp);
    }

    public void setCallback(Callback callback) {
    }

    public void setDeviceOrientation(int deviceOrientation) {
    }

    public void process(TimedImage<?> image, Object arg) {
        image.release();
    }

    public void release() {
    }
}
