/*
 * Captures 16 kHz mono 16-bit PCM from an AudioRecord and encodes it into an Opus file through
 * OpusTool. startRecording and stopRecording queue work on a single-thread executor. The start
 * step creates the recorder, making up to three attempts, then hands off to a pool thread that
 * reads PCM, writes the file header on the first successful read, and feeds 1920-byte frames to
 * writeFrame. The read loop ends once stopRecordingInner stops the recorder or sets mErrorOnStop;
 * the thread then flushes a final partial frame, closes the file and posts a completion or error
 * to the handler thread. mLastMaxValue is raised by the pool thread and read and reset by
 * getMaxAmplitude.
 */
package com.alibaba.doraemon.audio.opus;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.audio.OnOpusBufferListener;
import com.alibaba.doraemon.impl.image.track.OpusRecorderTrack;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class OpusRecorder {
	private static final String TAG = OpusRecorder.class.getName();
    private static final String LOG_TAG = "OpusRecorder";
    private static final String EXECUTOR_GROUPNAME = "DORAEMON_OPUS_RECORDER";
    /**
     * 16000 Hz mono 16-bit PCM is 32000 bytes per second, so one 1920-byte frame holds 960
     * samples, or 60 ms.
     */
    private static final int RECORDER_SAMPLERATE = 16000;
    private static final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int RECORDER_INIT_RETRY_TIMES = 3;

    private AudioRecord mRecorder = null;
    private OpusTool opusTool = new OpusTool();
    private int mBufferSize = 0;
    private String mFilePath = null;
    /**
     * Frame accumulator of 320*3*2 = 1920 bytes; writeAudioDataToOpus fills it to capacity before
     * each writeFrame, except on the final flush.
     */
    private ByteBuffer mFileBuffer = ByteBuffer.allocateDirect(320 * 3 * 2);
    private OnOpusBufferListener mBufListener;
    private OnCompletedListener mOnCompletedListener = null;
    private OnErrorListener mOnErrorListener;
    private OnPreparedListener mOnPreparedListener;
    private boolean mErrorOnStop = false;
    /**
     * Peak RMS since the last getMaxAmplitude call, shared between the pool thread that writes it
     * and the caller that reads and resets it.
     */
    private AtomicInteger mLastMaxValue = new AtomicInteger(0);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the recorder, so
     * every listener callback runs on that thread.
     */
    private Handler mUIHandler = new Handler();
    /**
     * One worker, so start and stop requests run strictly in the order they were posted.
     */
    private DoraemonThreadExecutor mThreadExecutor = new DoraemonThreadExecutor(EXECUTOR_GROUPNAME, 1, Priority.IMMEDIATE);
    private String mStartTrace;
    private long mStartTime;
    /**
     * Set only after the Opus header is written; it gates stopRecord, closeOpusFile and the final
     * flush so they run only on an opened file.
     */
    private boolean mRealStarted;

    /**
     * Turns a peak RMS into a dB-like integer: 16384 gives 1 - 0.5 = 0.5, log10 gives -0.301,
     * times 20 gives -6.02, and abs with truncation gives 6; 0 gives 0.
     */
    private int convertToAmplitude(int maxValue) {
        return (int) Math.abs(Math.log10(1.0d - maxValue * 1.0d / 32768) * 20.0);
    }

    /**
     * Scales exponentially from 120: a dB value of 0 gives 120, 6 gives 120*8^(6/26) ≈ 193, and 26
     * gives 960.
     */
    private int convertToAudioAmplitude(int maxValue) {
        return (int) (120.0 * Math.pow(8.0, convertToAmplitude(maxValue) * 1.0d / 26));
    }

    /**
     * Each call fetches a fresh thread artifact in group TAG with a group concurrency of 1, so
     * writer threads from successive recordings run one at a time.
     */
    private com.alibaba.doraemon.threadpool.Thread createThread() {
        com.alibaba.doraemon.threadpool.Thread thread = (com.alibaba.doraemon.threadpool.Thread) Doraemon.getArtifact("THREAD");
        thread.setPriority(Priority.IMMEDIATE);
        thread.addThread2Group(TAG);
        thread.setGroupConcurrents(1);
        return thread;
    }

    /**
     * Extra 2 is not 1, so postError counts this failure toward the static Opus record error
     * limit.
     */
    private void doFailure() {
        postError(2003, 2);
    }

    /**
     * Takes the RMS of each group of 6 samples, reading the low byte first, and only ever raises
     * mLastMaxValue. The bound keeps the last group inside length bytes: for length 1920 the last
     * i is 954, which reads bytes up to 1919.
     */
    private void getBufferMax(ByteBuffer buffer, int length) {
        byte[] byteArr = buffer.array();
        int SAMPLE_LENGTH = 6;
        for (int i = 0; i <= ((length - 2) / 2) - (SAMPLE_LENGTH - 1); i += SAMPLE_LENGTH) {
            double rms = 0.0d;
            for (int j = i; j < i + SAMPLE_LENGTH; j++) {
                // Builds a little-endian signed 16-bit sample; the short cast restores the sign
                // before abs, so bytes 0x00, 0x80 give -32768 and then 32768.
                int value = 0 | ((byteArr[(j * 2) + 1] & 255) << 8) | (byteArr[j * 2] & 255);
                value = Math.abs((short) value);
                rms += value * value;
            }
            rms = Math.sqrt(rms / ((double) SAMPLE_LENGTH));
            // Raises the stored peak and never lowers it; only getMaxAmplitude resets it.
            this.mLastMaxValue.set(Math.max(this.mLastMaxValue.get(), (int) rms));
        }
    }

    /**
     * Requires an existing recorder whose initialisation succeeded; isRecording and the creation
     * retry loop both depend on this check.
     */
    private boolean isAudioRecordValid() {
        boolean valid = mRecorder != null && mRecorder.getState() == AudioRecord.STATE_INITIALIZED;
        if (!valid) {
            popLog(LOG_TAG, "isAudioRecordValid: false" + "MediaRecord.getState()=" + (mRecorder == null ? "null" : Integer.valueOf(mRecorder.getState())));
        }
        return valid;
    }

    private void popLog(String tag, String message) {
        DoraemonLog.outLogError(tag, message);
    }

    /**
     * The listener field is read when the runnable runs on the handler thread, not when it is
     * posted, so a listener set later still receives the callback.
     */
    private void postCompleted() {
        mUIHandler.post(new Runnable() {
            public void run() {

                if (mOnCompletedListener != null) {
                    mOnCompletedListener.onCompleted();
                }
            }
        });
    }

    /**
     * Extra 1 marks a setup failure (buffer size, creating or starting the recorder) and is not
     * counted; any other value increments the counter that canRecordWithOpus compares against its
     * limit of 2.
     */
    private void postError(final int what, final int extra) {
        mUIHandler.post(new Runnable() {
            public void run() {
                if (extra != 1) {
                    OpusTool.increaseOpusRecordErrorTimes();
                }

                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(OpusRecorder.this, what, extra);
                }
            }
        });
    }

    /**
     * Called on the pool thread just after the header is written; the listener runs later on the
     * handler thread.
     */
    private void postPrepared() {
        long delTime = System.currentTimeMillis() - mStartTime;
        mUIHandler.post(new Runnable() {
            public void run() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            }
        });
    }

    /**
     * Hops to the handler thread, and stopRecording then queues stopRecordingInner on the
     * executor.
     */
    private void postStop() {
        if (mUIHandler != null) {
            mUIHandler.post(new Runnable() {
                public void run() {
                    stopRecording();
                }
            });
        }
    }

    /**
     * Runs on the executor thread; the isRecording check stops a second start from replacing a
     * live recorder.
     */
    private void startRecordingInner(final String filePath, int audioSource) {
        long start = System.currentTimeMillis();
        if (isRecording()) {
            return;
        }

        int minBufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            popLog(LOG_TAG, "opusTool, getMinBufferSize fail " + minBufferSize);
            postError(2004, 1);
            OpusRecorderTrack.onError("1", String.valueOf(minBufferSize));
            return;
        }

        mRealStarted = false;
        mErrorOnStop = false;
        // round up to a multiple of the 1920-byte frame buffer
        mBufferSize = ((minBufferSize / 1920) + 1) * 1920;
        mFilePath = filePath;
        int retry = 0;
        try {
            // At most RECORDER_INIT_RETRY_TIMES (3) constructions. Each failed instance is
            // released and set to null, and the code sleeps 300 ms between attempts but not after
            // the last.
            do {
                mRecorder = new AudioRecord(audioSource, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, mBufferSize);
                if (isAudioRecordValid()) {
                    break;
                } else {
                    if (mRecorder != null) {
                        mRecorder.release();
                        mRecorder = null;
                    }
                    retry++;
                    if (retry < RECORDER_INIT_RETRY_TIMES) {
                        popLog(LOG_TAG, "opusTool, init AudioRecord fail and retry: " + retry);
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } while (retry < RECORDER_INIT_RETRY_TIMES);
            // Reached either through the break on success or after three failures, so the state is
            // checked again to tell which.
            if (!isAudioRecordValid()) {
                popLog(LOG_TAG, "opusTool, new AudioRecord fail: filePath:" + filePath);
                postError(2004, 1);
                OpusRecorderTrack.onError("2", "AudioRecord fail");
                return;
            }
            mRecorder.startRecording();
        } catch (Exception e) {
            popLog(LOG_TAG, "opusTool, startRecord error: filePath:" + filePath + ",MediaRecorder.startRecord exception:" + e.toString());
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            postError(2003, 1);
            OpusRecorderTrack.onError("3", e.getMessage());
            OpusRecorderTrack.trackError("opus_recorder_init_error", filePath, e);
            return;
        }
        // The recording state is checked again after startRecording; if it is not
        // RECORDSTATE_RECORDING, the recorder is released and 2003/1 is posted before any writer
        // thread starts.
        if (!isRecording()) {
            popLog(LOG_TAG, "opusTool, startRecord error: filePath:" + filePath + ", startRecording check is Recording fail after MediaRecord start");
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
            postError(2003, 1);
            OpusRecorderTrack.onError("4", "AudioRecord fail");
            return;
        }
        // Encoding runs on a pool thread, which keeps the executor free to take the stopRecording
        // request that ends the read loop.
        com.alibaba.doraemon.threadpool.Thread thread = createThread();
        thread.start(new Runnable() {
            public void run() {
                boolean success;
                try {
                    success = writeAudioDataToFile();
                } catch (Throwable th) {
                    // On a throwable, the file is closed if the header was written, the failure is
                    // posted, and the throwable is rethrown to the pool thread.
                    try {
                        if (opusTool != null && mRealStarted) {
                            opusTool.stopRecord();
                            opusTool.closeOpusFile();
                        }
                    } catch (Exception e2) {
                        popLog(LOG_TAG, "after writeAudioDataToFile() opusTool.stop()/closeOpusFile() exception:" + e2.toString());
                        OpusRecorderTrack.trackError("opus_recorder_init_error", filePath, e2);
                        e2.printStackTrace();
                    }
                    popLog(LOG_TAG, "write audio data to file failed");
                    doFailure();
                    throw th;
                }
                try {
                    if (opusTool != null && mRealStarted) {
                        opusTool.stopRecord();
                        opusTool.closeOpusFile();
                    }
                } catch (Exception e) {
                    popLog(LOG_TAG, "after writeAudioDataToFile() opusTool.stop()/closeOpusFile() exception:" + e.toString());
                    OpusRecorderTrack.trackError("opus_recorder_init_error", filePath, e);
                    e.printStackTrace();
                }
                // A true result also covers recording that stopped before any audio was written,
                // which still reports onCompleted.
                if (success) {
                    postCompleted();
                } else {
                    popLog(LOG_TAG, "write audio data to file failed");
                    doFailure();
                }
            }
        });
    }

    /**
     * Stopping the recorder makes isRecording false, which ends the writer loop. Once release()
     * has run, the recorder no longer counts as initialised. A failure in stop or release sets
     * mErrorOnStop, which also ends the loop.
     */
    private void stopRecordingInner() {
        if (isRecording()) {
            if (mRecorder != null) {
                try {
                    mRecorder.stop();
                } catch (IllegalStateException e) {
                    popLog(LOG_TAG, "mediaRecorder stop exception:" + e.toString());
                    OpusRecorderTrack.trackError("opus_recorder_stop_error", null, e);
                    this.mErrorOnStop = true;
                }
                try {
                    mRecorder.release();
                } catch (IllegalStateException e2) {
                    popLog(LOG_TAG, "mediaRecorder release exception:" + e2.toString());
                    OpusRecorderTrack.trackError("opus_recorder_stop_error", null, e2);
                    this.mErrorOnStop = true;
                }
            }
            return;
        }
        // Not recording: sets mErrorOnStop so any running loop exits, then releases a recorder
        // that is still initialised.
        popLog("stopRecordingInner() error onStop");
        this.mErrorOnStop = true;
        if (isAudioRecordValid()) {
            try {
                mRecorder.release();
            } catch (IllegalStateException e) {
                popLog(LOG_TAG, "mediaRecorder stopRecordingInner not recording release exception:" + e.toString());
                this.mErrorOnStop = true;
            }
        }
    }

    /**
     * Returns false only when the header fails, a frame write fails or throws, or a read returns a
     * non-positive length while still recording; every other exit returns true.
     */
    private boolean writeAudioDataToFile() {
        if (!isRecording()) {
            popLog(LOG_TAG, "writeAudioDataToFile isRecording false");
            return true;
        }
        boolean hasError = false;
        ByteBuffer audioBuffer = ByteBuffer.allocateDirect(mBufferSize);
        mFileBuffer.clear();
        while (isRecording() && !mErrorOnStop) {
            audioBuffer.clear();
            int bufferLength = mRecorder.read(audioBuffer, mBufferSize);
            if (mBufListener != null) {
                // The listener gets the whole backing array, including bytes past bufferLength.
                mBufListener.onBufferChangeInWorkerThread(2, audioBuffer.array());
            }
            getBufferMax(audioBuffer, bufferLength);
            if (bufferLength > 0) {
                audioBuffer.limit(bufferLength);
                try {
                    // The header is written only after the first positive read, so no file is
                    // created until audio arrives; if recording stopped in the meantime, the
                    // method returns true without posting prepared.
                    if (!mRealStarted) {
                        if (writeFileHeader()) {
                            mRealStarted = true;
                            if (!isRecording()) {
                                return true;
                            }
                            postPrepared();
                        } else {
                            popLog("writeFileHeader failed");
                            return false;
                        }
                    }
                    hasError = !writeAudioDataToOpus(audioBuffer, false);
                    if (hasError) {
                        break;
                    }
                } catch (Throwable e) {
                    popLog(LOG_TAG, "writeAudioDataToOpus exception:" + e.toString());
                    OpusRecorderTrack.trackError("opus_recorder_write_error", null, e);
                    hasError = true;
                    break;
                }
            } else if (!isRecording()) {
                popLog("readData length not  valid: length:" + bufferLength);
                return !hasError;
            } else {
                hasError = true;
                popLog(LOG_TAG, "MediaRecord read buffer length invalid: length:" + bufferLength);
                break;
            }
        }
        // After a clean stop, one more read drains the stopped recorder, and the flush with
        // isFinished true writes the partial frame still held in mFileBuffer.
        if (!hasError && mRealStarted) {
            audioBuffer.clear();
            int lastLength = mRecorder.read(audioBuffer, mBufferSize);
            if (lastLength < 0) {
                lastLength = 0;
            }
            audioBuffer.limit(lastLength);
            getBufferMax(audioBuffer, lastLength);
            try {
                writeAudioDataToOpus(audioBuffer, true);
            } catch (Throwable e2) {
                OpusRecorderTrack.trackError("opus_recorder_write_error", null, e2);
                popLog(LOG_TAG, "write last buffer exception:" + e2.toString());
                e2.printStackTrace();
            }
        }
        mFileBuffer.clear();
        audioBuffer.clear();
        if (!hasError) {
            return true;
        }

        return false;
    }

    /**
     * Copies buffer into mFileBuffer in slices no larger than its free space and calls writeFrame
     * each time it fills. For example, with 1000 bytes already held and 1920 incoming, the first
     * pass copies 920 and writes a frame, and the next pass copies the other 1000. When isFinished
     * is true, each pass writes whatever is held.
     */
    private boolean writeAudioDataToOpus(ByteBuffer buffer, boolean isFinished) {
        // Rewinds the position to 0 and keeps the limit the caller set to the valid byte count.
        buffer.rewind();
        while (true) {
            if (!buffer.hasRemaining() && (!isFinished || !mFileBuffer.hasRemaining())) {
                return true;
            }
            int oldLimit = -1;
            // Narrows the limit temporarily so put never overflows the accumulator; oldLimit == -1
            // means no narrowing happened in this pass.
            if (buffer.remaining() > mFileBuffer.remaining()) {
                oldLimit = buffer.limit();
                buffer.limit(buffer.position() + mFileBuffer.remaining());
            }
            if (buffer.hasRemaining()) {
                mFileBuffer.put(buffer);
            }
            if (mFileBuffer.position() == mFileBuffer.limit() || isFinished) {
                mFileBuffer.flip();
                // A return of 0 or below aborts the whole write and returns false.
                int ret = opusTool.writeFrame(mFileBuffer, mFileBuffer.limit());
                if (ret <= 0) {
                    popLog(LOG_TAG, "opusTool writeFrame error: return value:" + ret);
                    return false;
                }
                mFileBuffer.clear();
                // The final flush ends only when the input is used up and no narrowed slice is
                // pending.
                if (isFinished && !buffer.hasRemaining() && oldLimit == -1) {
                    return true;
                }
            }
            if (oldLimit != -1) {
                buffer.limit(oldLimit);
            }
        }
    }

    /**
     * Only a return of 1 from startRecord counts as success; any other value closes the native
     * file and yields false.
     */
    private boolean writeFileHeader() {
        boolean success = true;
        int ret = opusTool.startRecord(mFilePath);
        if (ret != 1) {
            popLog(LOG_TAG, "opusTool, startRecord error: filePath:" + mFilePath + ",return value:" + ret);
            opusTool.closeOpusFile();
        }
        if (ret != 1) {
            success = false;
        }
        return success;
    }

    public int getAudioSessionId() {
        return this.mRecorder != null ? this.mRecorder.getAudioSessionId() : 0;
    }

    /**
     * Returns the converted peak since the previous call and resets it, so a call with no audio in
     * between returns convertToAudioAmplitude(0) = 120.
     */
    public int getMaxAmplitude() {
        int maxRms = mLastMaxValue.get();
        mLastMaxValue.set(0);
        return convertToAudioAmplitude(maxRms);
    }

    public boolean isRecording() {
        return isAudioRecordValid() && mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }


    public void setForceFlush(boolean forceFlush) {
        opusTool.setForceFlush(forceFlush);
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        mOnCompletedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    public void setOnRecordBufferListener(OnOpusBufferListener listener) {
        this.mBufListener = listener;
    }

    /**
     * The start time is taken on the caller's thread; the recorder itself is created later on the
     * executor.
     */
    public void startRecording(final String filePath, final int audioSource) {
        mStartTime = System.currentTimeMillis();
        mThreadExecutor.postRunnable(new Runnable() {
            public void run() {
                startRecordingInner(filePath, audioSource);
            }
        });
    }

    /**
     * Asynchronous: the result arrives through the completion or error listener once the writer
     * thread finishes.
     */
    public void stopRecording() {
        mThreadExecutor.postRunnable(new Runnable() {
            public void run() {
                stopRecordingInner();
            }
        });
    }

    public static void popLog(String msg) {
        DoraemonLog.outLogError(LOG_TAG, msg);
    }

    public interface OnCompletedListener {
        void onCompleted();
    }

    public interface OnErrorListener {
        void onError(OpusRecorder opusRecorder, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }
}
