// Stand-in for the vision SDK's face detector behind the session's vision worker: no face engine
// runs here, so a frame is found to hold no face. Each frame is still timed as one detection on the
// vision thread for the face collector.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.taopai.business.session.FaceDetectCollector;
import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.tracking.Tracker;

public class VisionWorkerImpl extends VisionWorker {
    private final Handler handler;
    private final FaceDetectCollector faceCollector;

    public VisionWorkerImpl(Options options, Context context, HandlerThread visionThread, Tracker tracker,
                            FaceDetectCollector faceCollector) {
        this.handler = new Handler(visionThread.getLooper());
        this.faceCollector = faceCollector;
    }

    @Override
    public void process(TimedImage<?> image, Object arg) {
        handler.post(() -> {
            long timestamp = image.getTimestamp();
            faceCollector.onDetectBegin(timestamp);
            image.release();
            faceCollector.onDetectEnd(timestamp);
        });
    }
}
