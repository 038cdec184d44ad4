/*
 * Runs a MediaCodec decode loop as a task in the "OPR" group. The loop pulls samples from a
 * MediaExtractor and feeds them to the codec, then wraps each decoded output index in an
 * OPRVideoFrame and hands it to an OPRAdInnerListener rather than rendering it; the consumer later
 * calls RenderFrame with that index to release it. The listener must be set before StartDecode,
 * otherwise QueueOutputBuffer logs and returns for every frame. Pause, seek and stop requests come
 * from other threads through volatile flags. mPauseLock parks the loop, and mSeekLock serialises
 * the loop's extractor and codec calls with SeekTo and StopDecode. Output PTS values are rebased
 * on the first frame or on the seek target.
 */
package com.youku.android.fusionad;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.util.Log;

import com.youku.middlewareservice.provider.task.AuthServiceImpl;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class OPRAdDecoderTask {
    public static final String TAG = "OPR_v2_OPRAdDecoderTask";

    // 等待硬解码器返回Buffer的超时时间(单位：微秒)
    public static final int MAX_TIME_IN_US = 5000;

    // 硬解码相关
    public MediaCodec mMediaCodec = null;
    public MediaExtractor mExtractor = null;

    // 解码线程状态
    public volatile boolean mExtractFinish = false;
    /**
     * Cleared by StopDecode or by any Throwable inside the loop. The loop tests it only at the top
     * of each pass, so a stop takes effect after the current pass finishes.
     */
    public volatile boolean mRunning = false;
    public volatile boolean mPause = false;
    /**
     * Set when SeekTo has to wake a paused loop, and cleared by ResumeDecode.
     */
    public volatile boolean mPauseSeek = false;
    public volatile boolean mSeek = false;
    /**
     * Set by SeekTo and cleared by StopDecode.
     */
    public volatile boolean mWaiting = false;

    // 解码线程和show线程之间交互Listener
    public OPRAdInnerListener mInnerListener = null;

    // ------------------------------- Pause/Seek lock相关 --------------------------
    public final Object mPauseLock = new Object();

    public final Object mSeekLock = new Object();

    /**
     * The seek target in microseconds, since it is passed straight to MediaExtractor.seekTo.
     */
    public volatile long mSeekTime = 0;

    // 第一帧PTS，为了使PTS从0开始递增
    public long mFireFramePtsUs = 0;

    // 是否输出调试信息
    public boolean mDebugFlag = false;

    /*************************************************************************************
     * 公开接口
     **************************************************************************************/
    public OPRAdDecoderTask(MediaExtractor extractor, MediaCodec mediaCodec) {
        // Stores the extractor and the codec as given; the presenter creates, configures and
        // starts both before passing them in.
        mExtractor = extractor;
        mMediaCodec = mediaCodec;
    }

    // 开启解码Task
    public void StartDecode() {
        // Set before the task is submitted, so a task that starts immediately still finds the loop
        // condition true.
        mRunning = true;
        AuthServiceImpl.initGroup("OPR", 2);
        AuthServiceImpl.submitTask("OPR", "OPRAdDecoderTask", TaskType.CPU, Priority.IMMEDIATE,
                new Runnable() {
                    @Override
                    public void run() {
                        HandleRun();
                    }
                });
    }

    // 暂停、恢复解码
    public void PauseDecode() {
        // Only raises the flag. The loop notices it at the start of its next pass, so a pass
        // already in progress still completes.
        synchronized (mPauseLock) {
            mPause = true;
        }
    }

    public void ResumeDecode() {
        synchronized (mPauseLock) {
            // Notifies only when the task was actually paused. The decode loop is the only waiter
            // on this lock.
            if (mPause) {
                mPause = false;
                mPauseLock.notify();
            }
            if (mPauseSeek){
                mPauseSeek = false;
            }
        }
    }

    // 停止Task
    public void StopDecode() {
        mRunning = false;
        mWaiting = false;
        // Wakes a parked loop so that it can reach its mRunning check and exit.
        ResumeDecode();
        // The rewind and flush happen under mSeekLock so they cannot interleave with the loop's
        // feed and dequeue calls. flush throws IllegalStateException when the codec is not
        // executing; that exception is swallowed.
        synchronized (mSeekLock) {
            mExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            try {
                mMediaCodec.flush();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    // seek到指定PTS
    public void SeekTo(long pts) {
        new StringBuilder().append("SeekTo: ").append(pts);
        // Only records the request. The loop applies it under the same lock at the start of its
        // next pass.
        synchronized (mSeekLock) {
            mSeek = true;
            mSeekTime = pts;
            mWaiting = true;
        }
        // A paused loop is woken so the seek is processed; mPauseSeek records that the wake-up
        // came from a seek.
        synchronized (mPauseLock) {
            if (mPause) {
                mPause = false;
                mPauseSeek = true;
                mPauseLock.notify();
            }
        }
    }

    /*************************************************************************************
     * 解码线程相关
     **************************************************************************************/
    public final void HandleRun() {
        // The input buffer array is fetched once and indexed by each QueueInputBuffer call.
        ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int index = -1;

        // A sentinel meaning "first PTS not yet known". QueueOutputBuffer replaces it with the PTS
        // of the first real output frame.
        mFireFramePtsUs = Integer.MIN_VALUE;

        while (mRunning) {
            synchronized (mPauseLock) {
                // After waking, the pass continues into the seek and decode steps. A stop issued
                // during a pause is therefore seen only at the next loop check.
                if (mPause) {
                    try {
                        mPauseLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            synchronized (mSeekLock) {
                if (mSeek) {
                    // Frames are rebased on the seek target. A seek to 2,000,000 µs turns a frame
                    // at 2,040,000 µs into 40 ms. Frames decoded from the preceding sync frame get
                    // negative values.
                    mFireFramePtsUs = mSeekTime;
                    mExtractor.seekTo(mSeekTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    // Flushing discards queued input and output from before the seek. Clearing
                    // mExtractFinish lets feeding resume even after an earlier end of stream.
                    mMediaCodec.flush();
                    mSeek = false;
                    mExtractFinish = false;
                }
            }
            try {
                // 1.喂入Video数据
                synchronized (mSeekLock) {
                    if (!mExtractFinish) {
                        QueueInputBuffer(inputBuffers);
                    }

                    // 2.将解码后的Video数据传递给P层进行show
                    index = mMediaCodec.dequeueOutputBuffer(bufferInfo, MAX_TIME_IN_US);
                }

                // 缓存解码后的数据(releaseBuffer放在RenderFrame()方法中)
                // flush后几个超时为-1的情况需要丢弃
                QueueOutputBuffer(index, bufferInfo);
            } catch (Throwable th) {
                th.printStackTrace();
                Log.e(TAG, "Decoder internal error: " + th.toString());
                // Any error ends the loop permanently; nothing restarts it.
                mRunning = false;
            }
        }

        new StringBuilder().append("HandleRun exit, mStart: ").append(mRunning);
    }

    /*************************************************************************************
     * P层交互相关
     **************************************************************************************/

    // 设置解码线程和P层交互listener
    public void SetChorRenderThreadListener(OPRAdInnerListener callback) {
        mInnerListener = callback;
    }

    // 给P层调用，释放输出Buffer并按需渲染
    public void RenderFrame(int index, boolean renderFrame, long ptsMills) {
        // The index must come from a cached frame that has not yet been released. With renderFrame
        // true, the frame goes to the surface the codec was configured with.
        mMediaCodec.releaseOutputBuffer(index, renderFrame);
    }

    // Demo调用打开debug调试信息输出，客户使用不需要调用该接口，也不建议调用该接口
    public synchronized void SetDebugFlag(boolean debugFlag) {
        Log.e(TAG, "Only need to call SetDebugFlag in demo");
        mDebugFlag = debugFlag;
    }

    // QueueInputBuffer添加Video数据到输入队列等待解码
    public final boolean QueueInputBuffer(ByteBuffer[] inputBuffers) {
        // Returns true once a buffer is queued, either a sample or end of stream. Returns false
        // when no input buffer frees up within 5 ms, or when the index falls outside the array.
        boolean queued = false;
        int inputBufferIndex = mMediaCodec.dequeueInputBuffer(MAX_TIME_IN_US);
        if (inputBufferIndex < 0) {
            return queued;
        }

        if (inputBuffers != null && inputBuffers.length > inputBufferIndex) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];

            ((Buffer) inputBuffer).clear();
            // The buffer is cleared first so the sample is written from position 0 across its full
            // capacity.
            int sampleSize = mExtractor.readSampleData(inputBuffer, 0);
            long presentationTimeUs = mExtractor.getSampleTime();

            if (sampleSize >= 0) {
                int flags = 0;
                // getSampleFlags returns -1 when no sample is left, and the positive check keeps
                // that value out of the codec flags.
                if (mExtractor.getSampleFlags() > 0)
                    flags = mExtractor.getSampleFlags();
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, sampleSize,
                        presentationTimeUs, flags);
                mExtractor.advance();
            } else {
                // A negative size means the track is exhausted. An empty end-of-stream buffer is
                // queued, and feeding stops until a seek resets the flag.
                mExtractFinish = true;
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            queued = true;

        } else {
            Log.e(TAG, "queueInputBuffer failed");
        }
        return queued;
    }

    // QueueOutputBuffer缓存并输出PTS(单位：ms)
    public final void QueueOutputBuffer(int index, MediaCodec.BufferInfo bufferInfo) {
        // Caches the decoded frame through the listener. The decode thread blocks here while the
        // consumer's queue is full, which throttles decoding.
        boolean needQuitLoop = false;
        OPRVideoFrame videoFrame = null;

        if (bufferInfo == null || mInnerListener == null) {
            Log.e(TAG, "bufferInfo or mInnerListener is null");
            return;
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {

            // 获取第一帧PTS
            if (mFireFramePtsUs == Integer.MIN_VALUE && index >= 0) {
                mFireFramePtsUs = bufferInfo.presentationTimeUs;
            }
            // PTS从0递增
            bufferInfo.presentationTimeUs = bufferInfo.presentationTimeUs - mFireFramePtsUs;

            do {
                boolean eos = index >= 0
                        && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

                if (index < 0) {
                    // 无意义的index
                    break;
                }

                videoFrame = new OPRVideoFrame();
                videoFrame.mediaCodecIndex = index;
                // Integer division truncates, so 41,708 µs becomes 41 ms.
                videoFrame.ptsMillis = bufferInfo.presentationTimeUs / 1000;
                videoFrame.eos = eos;

                needQuitLoop = mInnerListener.CacheFrame(videoFrame);
                if (!needQuitLoop) {
                    Log.e(TAG, "CacheFrame failed needQuitLoop: " + needQuitLoop);
                }
                // An end-of-stream frame gets a single attempt and leaves the loop even if it was
                // not cached. Other frames retry every 5 ms until the listener accepts them.
                if (needQuitLoop || eos) {
                    // video缓存成功 或 已经缓存eos跳出循环
                    break;
                }

                // 缓存失败需要等待后重试
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } while (!needQuitLoop);
        } else {
            Log.e(TAG, "drop frame, should not be here");
            mMediaCodec.releaseOutputBuffer(index, false);
        }
    }
}
