/*
 * Runs a MediaCodec decode loop on a worker thread that reads samples from a MediaExtractor and
 * hands each decoded output buffer index to a listener as an OPRVideoFrame. StartDecode submits
 * HandleRun to a two-thread pool. Each pass of the loop checks the pause and seek flags under
 * their own locks, queues one input sample until end of stream, then dequeues at most one output
 * buffer and retries delivery until the listener takes it. Other threads drive pause, resume, seek
 * and stop through volatile flags and mPauseLock/mSeekLock. Output buffers stay with the codec
 * until RenderFrame releases them by index.
 */
package com.youku.android.argift;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.util.Log;

import com.youku.android.fusionad.OPRVideoFrame;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;
import com.youku.middlewareservice.provider.task.AuthServiceImpl;

import java.nio.ByteBuffer;

public class OPRArGiftDecoderTask {
    public static final String TAG = "OPR_v2_ArGiftDecoder";
    public static final int result_decode_error = 2;
    public MediaCodec mMediaCodec = null;
    public MediaExtractor mExtractor = null;
    /**
     * Set once the extractor has no more samples and an end-of-stream buffer has been queued; it
     * stops input queuing until a seek resets it.
     */
    public volatile boolean mExtractFinish = false;
    public volatile boolean mRunning = false;
    public volatile boolean mPause = false;
    /**
     * Set by SeekTo when it lifts a pause, and cleared by ResumeDecode.
     */
    public volatile boolean mPauseSeek = false;
    public volatile boolean mSeek = false;
    /**
     * Set by SeekTo and cleared by StopDecode.
     */
    public volatile boolean mWaiting = false;
    public OPRArGiftDecoderListener mInnerListener = null;
    public final Object mPauseLock = new Object();
    public final Object mSeekLock = new Object();
    /**
     * Passed straight to MediaExtractor.seekTo, which takes microseconds, and also becomes the new
     * pts reference after the seek.
     */
    public volatile long mSeekTime = 0;
    /**
     * Reference pts subtracted from every output frame; the Integer.MIN_VALUE sentinel means the
     * next valid output frame sets it.
     */
    public long mFireFramePtsUs = 0;
    public boolean enableDebug = false;

    public OPRArGiftDecoderTask(MediaExtractor mediaExtractor, MediaCodec mediaCodec) {
        mExtractor = mediaExtractor;
        mMediaCodec = mediaCodec;
    }


    public final void HandleRun() {

        // The input buffer array is fetched once, and QueueInputBuffer indexes into it with each
        // dequeued input index.
        ByteBuffer[] codecInputBuffers = mMediaCodec.getInputBuffers();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        mFireFramePtsUs = Integer.MIN_VALUE;
        while (mRunning) {
            // While paused the thread blocks here until ResumeDecode, SeekTo or StopDecode
            // notifies mPauseLock.
            synchronized (mPauseLock) {
                if (mPause) {
                    try {
                        mPauseLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
            // The extractor jumps to the sync sample at or before the target, and flush drops all
            // queued and pending codec buffers. mExtractFinish is reset so input resumes after a
            // seek that follows end of stream.
            synchronized (mSeekLock) {
                if (mSeek) {
                    mFireFramePtsUs = mSeekTime;
                    mExtractor.seekTo(mSeekTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    mMediaCodec.flush();
                    mSeek = false;
                    mExtractFinish = false;
                }
            }
            // dequeue buffers until EOS with MediaExtractor
            try {
                if (!mExtractFinish) {
                    QueueInputBuffer(codecInputBuffers);
                }
                // Waits up to 5000 us; a negative status such as try-again makes QueueOutputBuffer
                // return without delivering a frame.
                int status = mMediaCodec.dequeueOutputBuffer(bufferInfo, MAX_TIME_IN_US);
                // True only after a frame carrying END_OF_STREAM has been handed over, which ends
                // the loop.
                if (QueueOutputBuffer(status, bufferInfo)) {
                    mRunning = false;
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e(TAG, "Decoder internal error: " + t.toString());
                mRunning = false;
                if (null != mInnerListener){
                    mInnerListener.OnDecodeError(result_decode_error);
                }
            }
        }
        new StringBuilder().append("HandleRun exit, mStart: ").append(mRunning);
    }

    public void StartDecode(){
        // The flag is set before submitting so the loop does not exit on its first check; with
        // enableDebug no worker is started.
        mRunning = true;
        if (!enableDebug) {
            AuthServiceImpl.setThreadPoolSize("OPR-ArGift", 2);
            AuthServiceImpl.submit("OPR-ArGift", "OPRArGiftDecoderTask", TaskType.CPU, Priority.IMMEDIATE, new Runnable() {
                @Override
                public void run() {
                    HandleRun();
                }
            });
        }
    }

    /**
     * mRunning is cleared before ResumeDecode so that a paused loop wakes, sees the flag and
     * exits. The extractor is then rewound to 0 and the codec flushed; flush throws
     * IllegalStateException when the codec is not executing, and that case is caught.
     */
    public void StopDecode(){
        mRunning = false;
        mWaiting = false;
        ResumeDecode();
        mExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        // clear last frame
        try {
            mMediaCodec.flush();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the buffer to the codec; with render true it is drawn to the surface the codec was
     * configured with. Each index delivered through OnDecodeFrame must come back here once.
     */
    public void RenderFrame(int mediaCodecIndex, boolean render, long ptsMillis){
        mMediaCodec.releaseOutputBuffer(mediaCodecIndex, render);
    }

    public void PauseDecode(){
        synchronized (mPauseLock){
            mPause = true;
        }
    }

    /**
     * notify is sent only when a pause was actually set, so calling this while running just clears
     * mPauseSeek.
     */
    public void ResumeDecode(){
        synchronized (mPauseLock){
            if (mPause){
                mPause = false;
                mPauseLock.notify();
            }

            if (mPauseSeek){
                mPauseSeek = false;
            }
        }
    }

    /**
     * The request is only recorded here; the loop applies it on its next pass. If decoding is
     * paused, the pause is lifted and the loop woken so the seek takes effect.
     */
    public void SeekTo(long timeMills){
        new StringBuilder().append("SeekTo: ").append(timeMills);
        synchronized (mSeekLock){
            mSeek = true;
            mSeekTime = timeMills;
            mWaiting = true;
        }
        synchronized (mPauseLock){
            if (mPause){
                mPause = false;
                mPauseSeek = true;
                mPauseLock.notify();
            }
        }
    }

    public void SetChorRenderThreadListener(OPRArGiftDecoderListener listener){
        mInnerListener = listener;
    }

    public static final int MAX_TIME_IN_US = 5000;
    /**
     * Waits up to 5000 us for an input slot and returns false when none is free or the index is
     * outside the cached array. A negative sample size means the extractor is exhausted, so an
     * empty END_OF_STREAM buffer is queued instead. Non-positive sample flags are passed as 0.
     */
    public final boolean QueueInputBuffer(ByteBuffer[] codecInputBuffers){
        int inputBufIndex = mMediaCodec.dequeueInputBuffer(MAX_TIME_IN_US);
        boolean ret = false;
        if (inputBufIndex >= 0) {
            if (codecInputBuffers == null || codecInputBuffers.length <= inputBufIndex){
                Log.e(TAG, "queueInputBuffer failed");
            } else{
                ByteBuffer inputBuffer = codecInputBuffers[inputBufIndex];
                inputBuffer.clear();
                int sampleSize = mExtractor.readSampleData(inputBuffer, 0);
                long presentationTimeUs = mExtractor.getSampleTime();
                if (sampleSize >= 0) {
                    int mask = mExtractor.getSampleFlags() > 0 ? mExtractor.getSampleFlags() : 0;
                    mMediaCodec.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, mask);
                    mExtractor.advance();
                } else {
                    mExtractFinish = true;
                    mMediaCodec.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                ret = true;
            }

        }
        return ret;
    }

    /**
     * Returns false at once without a listener. Codec-config buffers are released unrendered
     * rather than delivered.
     */
    public final boolean QueueOutputBuffer(int outputBufIndex, MediaCodec.BufferInfo bufferInfo){
        boolean ret = false;
        if (bufferInfo == null || mInnerListener == null){
            Log.e(TAG, "bufferInfo or mInnerListener is null");
            return ret;
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // codec config data is not rendered, release it
            Log.e(TAG, "drop frame, should not be here");
            mMediaCodec.releaseOutputBuffer(outputBufIndex, false);
            return ret;
        }

        // The first valid output frame after start sets the reference, so playback pts starts near
        // 0.
        if (outputBufIndex >= 0 && mFireFramePtsUs == Integer.MIN_VALUE){
            mFireFramePtsUs = bufferInfo.presentationTimeUs;
        }

        // This makes pts relative to the reference. Example: reference 33366
        // us and frame 66733 us give 33367 us, so ptsMillis is 33.
        bufferInfo.presentationTimeUs -= mFireFramePtsUs;

        while (true) {

            // An END_OF_STREAM flag on a valid index marks the frame eos and makes the method
            // return true.
            if (outputBufIndex >= 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                ret = true;
            }

            if (outputBufIndex < 0){
                break;
            }
            OPRVideoFrame videoFrame = new OPRVideoFrame();
            videoFrame.mediaCodecIndex = outputBufIndex;
            videoFrame.ptsMillis = bufferInfo.presentationTimeUs / 1000;
            videoFrame.eos = ret;

            // Retries every 10 ms until the listener accepts. Decoding stalls meanwhile, so a full
            // consumer queue throttles the codec.
            if (mInnerListener.OnDecodeFrame(videoFrame)) {
                break;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * OnDecodeFrame returns true when the frame has been taken; false makes the decoder sleep and
     * offer the same frame again.
     */
    public interface OPRArGiftDecoderListener {
        void OnDecodeError(int code);
        boolean OnDecodeFrame(OPRVideoFrame videoFrame);
    }
}
