/*
 * Passes camera preview buffers to an encoder thread only while that thread reports encoding, and
 * returns every buffer to the camera. stop quits and clears the thread under the lock that
 * onPreviewFrame reads it with, so later frames are only recycled.
 */
package unnamed;

import android.hardware.Camera;

import com.taobao.av.logic.media.TaoMediaRecorder;

/** Takes the camera's preview frames and, while a clip is recorded, hands them to the encoder thread. */
public class PreviewCallbackHandler implements Camera.PreviewCallback {
    public final TaoMediaRecorder recorder;
    public EncoderThread encoderThread;
    public boolean firstFrameCaptured;

    public PreviewCallbackHandler(TaoMediaRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        EncoderThread thread;
        synchronized (this) {
            thread = encoderThread;
        }
        if (thread != null && thread.isEncoding()) {
            // A copy is encoded because the original buffer goes straight back to the camera to be
            // refilled.
            thread.encode(data.clone());
            firstFrameCaptured = true;
        }
        camera.addCallbackBuffer(data);
    }

    public synchronized void stop() {
        if (encoderThread != null) {
            encoderThread.quitSafely();
            encoderThread = null;
        }
    }
}
