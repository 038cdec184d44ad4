/*
 * State is shared between the thread that starts a capture and the thread running
 * AudioRecordRunnable. That runnable only reads while audioRecord is set and recording is true,
 * and stop() ends its loop by clearing recording. The runnable then stops and releases the
 * recorder and marks the capture idle, holding the AudioCapture lock.
 */
package unnamed;

import android.media.AudioRecord;

import com.taobao.av.logic.media.TaoMediaRecorder;
import com.taobao.media.MediaEncoderMgr;

/** Reads the microphone while a clip is recorded and hands the samples to the encoder. */
public class AudioCapture {
    public final TaoMediaRecorder recorder;
    /** No capture runs. */
    public boolean idle = true;
    public AudioRecord audioRecord;
    public int bufferSize;
    /**
     * These flags are volatile, so the reading thread sees the value that stop() writes from
     * another thread.
     */
    public volatile boolean recording;
    public volatile boolean firstFrameCaptured;

    public AudioCapture(TaoMediaRecorder recorder) {
        this.recorder = recorder;
    }

    public void stop() {
        recording = false;
    }

    /** Reads until the capture stops, then releases the microphone. */
    public class AudioRecordRunnable implements Runnable {
        @Override
        public void run() {
            AudioRecord record = audioRecord;
            // The buffer is at least 1024 bytes: an unset bufferSize of 0 gives 1024, and 4096
            // gives 4096.
            byte[] buffer = new byte[Math.max(bufferSize, 1024)];
            while (recording && record != null) {
                // A zero count or a negative error code is skipped, and the read is retried while
                // recording stays true.
                int n = record.read(buffer, 0, buffer.length);
                if (n > 0) {
                    firstFrameCaptured = true;
                    MediaEncoderMgr.EncodeAudio(buffer, n);
                }
            }
            synchronized (AudioCapture.this) {
                if (record != null) {
                    record.stop();
                    record.release();
                }
                audioRecord = null;
                idle = true;
            }
        }
    }
}
