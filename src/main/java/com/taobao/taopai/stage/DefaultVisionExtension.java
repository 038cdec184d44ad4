/*
 * Feeds camera preview frames to a face worker only when the stage asks for vision data at a
 * frame's timestamp, and publishes the results back to the stage. Incoming frames and requests are
 * both moved onto the vision executor, which holds one pending frame and one request timestamp; a
 * match hands the frame to the worker. Results come back through the worker callback and are
 * posted to the host's command queue. There they are stored in the shared DataHost and, if the
 * host has a frame waiting, wake it through notifyProgress.
 */
package com.taobao.taopai.stage;

import android.media.Image;

import androidx.annotation.NonNull;

import com.taobao.taopai.media.ImageDescription;
import com.taobao.taopai.media.TimedImage;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.stage.content.ResourceView;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import unnamed.FaceWorker;
import unnamed.Logger;
import unnamed.PreviewFrameReceiver;
import unnamed.VisionExtension;

public class DefaultVisionExtension extends AbstractExtension implements VisionExtension, Closeable, PreviewFrameReceiver {
    private static final String TAG = "VisionXT";

    private final DataHost visionData = new DataHost();
    private ExtensionHost host;
    private final Executor visionExecutor;
    private FaceWorker faceWorker;

    /**
     * Holds at most one frame: each arriving frame releases and replaces the previous one.
     */
    private final ArrayList<TimedImage<?>> images = new ArrayList<>();
    /**
     * Long.MAX_VALUE means no request is outstanding.
     */
    private long requestTimestamp = Long.MAX_VALUE;

    public DefaultVisionExtension(@NonNull ExtensionHost host, @NonNull FaceWorker faceWorker, @NonNull Executor visionExecutor) {
        this.host = host;
        this.faceWorker = faceWorker;
        this.visionExecutor = visionExecutor;

        if (faceWorker != null) {
            faceWorker.setCallback(this::updateFaceInfo);
        }
    }

    private void doClear() {
        for (AtomicRefCounted<?> imageRef : images) {
            imageRef.release();
        }
        images.clear();
    }

    private void doClearRequest() {
        requestTimestamp = Long.MAX_VALUE;
    }

    /**
     * Takes over vframe's reference; the older frame is released before the new one is stored.
     */
    private void doReceiveFrame(@PassRef TimedImage<?> vframe) {
        doClear();
        images.add(vframe);
        doRequest();
    }

    private void doRequest() {
        if (Long.MAX_VALUE == requestTimestamp) {
            // no request
            return;
        }
        if (images.isEmpty()) {
            // no data
            return;
        }
        // Frames whose payload is not an android.media.Image are processed without any timestamp
        // matching.
        final TimedImage<?> image = images.get(0);
        if (image.get() instanceof Image) {
            final long timestamp = ((Image) image.get()).getTimestamp();
            // An older frame is dropped and the request kept, so a later frame can still satisfy
            // it; a newer one is processed anyway. For example, with request 100, frame 90 is
            // released and ignored, while frame 110 is processed with a debug note.
            if (timestamp < requestTimestamp) {
                doClear();
                Logger.debug(TAG, "waiting for frame %d < %d", timestamp, requestTimestamp);
                return;
            } else if (timestamp > requestTimestamp) {
                Logger.debug(TAG, "missed frame %d > %d", timestamp, requestTimestamp);
            }
        }
        doClearRequest();
        // Emptied without calling release, unlike doClear, so this list does not drop the frame's
        // reference before process receives it.
        images.clear();
        faceWorker.process(image, null);
    }

    private void doRequestDataForTime(long timestamp) {
        this.requestTimestamp = timestamp;
        doRequest();
    }

    private void doUpdateFaceData(ResourceView view, long timestamp) {
        visionData.set(view, timestamp);
        if (host.hasPendingFrame()) {
            host.notifyProgress();
        }
    }

    //region VisionExtension
    @Override
    public void release() {
        if (null != faceWorker) {
            faceWorker.release();
        }
    }

    @Override
    public void setDeviceOrientation(int deviceOrientation) {
        if (null != faceWorker) {
            faceWorker.setDeviceOrientation(deviceOrientation);
        }
    }

    @Override
    public PreviewFrameReceiver getBufferConsumer() {
        return this;
    }

    //endregion

    //region PreviewFrameReceiver
    @Override
    public void onPreviewConfigure(ImageDescription imageDescription) {
    }

    @Override
    public void onPreviewFrame(@PassRef TimedImage<?> vframe) {
        // frames are produced on a different thread!
        visionExecutor.execute(() -> doReceiveFrame(vframe));
    }
    //endregion

    //region Extension
    @Override
    public void onCreate() {
        host.setVisionData(this.visionData);
    }

    @Override
    public void onFrameEnter() {
        // Vision data from the previous frame is cleared before a request for the newly scheduled
        // timestamp is queued.
        visionData.doClear();
        long time = host.getScheduleInTimestamp();
        visionExecutor.execute(() -> this.doRequestDataForTime(time));
    }

    @Override
    public void onFrameExit() {
    }
    //endregion

    //region Closeable
    @Override
    public void close() {
    }
    //endregion

    private void updateFaceInfo(ResourceView faceinfo, long time) {
        // Posting to the command queue makes the data update and progress notification run there,
        // not on the callback's thread.
        host.getCommandQueue().enqueue(() -> doUpdateFaceData(faceinfo, time));
    }
}
