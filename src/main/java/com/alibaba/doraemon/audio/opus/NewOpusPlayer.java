/*
 * Plays an Opus file through a streaming AudioTrack, decoding PCM with OpusTool. Every public
 * control method (play, stop, pause, resume, seekTo) only posts its work to mCmdExecutor, where
 * the matching *Inner method or doPlay touches the track. Opening, seeking and the PCM read loop
 * run on the caller-supplied read executor; doPlay and seekOpusFile block on a Semaphore until
 * that work is done. Decoder reads and seeks share the lock on the player instance. Listener
 * callbacks are posted to mUIHandler. playInner creates mReadRunnbleTask, and pauseInner and
 * stopInner stop and drop it.
 */
package com.alibaba.doraemon.audio.opus;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;

import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.Priority;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public class NewOpusPlayer extends BaseOpusPlayer {

    private final String TAG = getClass().getSimpleName();
    private final String LOG_TAG = "NewOpusPlayer";
    /**
     * Value that isOpusFile and openOpusFile return when the file cannot be opened; both results
     * are compared against it.
     */
    private final int OPEN_FAILED = 0;

    private AudioTrack mAudioTrack;
    private ExecutorService mReadExecutor;
    private int mBufferSize = 0;
    /**
     * Floor for the track buffer: the value from getMinBufferSize is raised to at least 65536
     * bytes, and each decode read uses the same size.
     */
    private static final int mMinBufferSize = 64 * 1024;
    private String mFilePath;
    private ReadRunnableTask mReadRunnbleTask;
    private OpusTool mOpusTools;
    /**
     * Written by the read loop from the decoder's end-of-file flag; seekOpusFile closes and
     * reopens the file before seeking when it is true.
     */
    private volatile boolean mIsOpusFileFinished;
    /**
     * Out-array filled by readOpusFile: index 0 is the byte count decoded into the buffer, and
     * index 2 is 1 once the end of the file is reached.
     */
    public int[] readArgs = new int[3];
    /**
     * Extra milliseconds added to the completion delay when the read task did not start from the
     * beginning of the file.
     */
    private static int SEEK_TO_DELAY = 5;
    /**
     * The read loop divides frame counts by 48.0f to turn them into milliseconds at this rate.
     */
    private static final int SAMPLE_RATE_IN_HZ = 48000;
    private boolean mIsLocalLogEnabled = false;

    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * Bound to the Looper of the constructing thread; completion, error, prepared and postStop
     * callbacks all run there.
     */
    private Handler mUIHandler = new Handler();
    private DoraemonThreadExecutor mCmdExecutor;

    /**
     * The read executor belongs to the caller and runs file opening, seeking and every
     * ReadRunnableTask.
     */
    public NewOpusPlayer(ExecutorService mReadExecutor) {
        mOpusTools = new OpusTool();
        mCmdExecutor = new DoraemonThreadExecutor("opusPlayer", 1, Priority.IMMEDIATE);
        this.mReadExecutor = mReadExecutor;
    }

    /**
     * return true if can detect file
     */
    private boolean canDetectFile() {
        // Checks both existence and the Opus header on every call; getDuration and
        // getCurrentPosition return -1 when this is false.
        return Utils.isFileExist(mFilePath) && mOpusTools.isOpusFile(mFilePath) != OPEN_FAILED;
    }

    /**
     * stop play in mCmdExecutor
     */
    private void stopInner() {
        showLocalLog(LOG_TAG, "stopInner()");
        if (isValid()) {
            int playState = mAudioTrack.getPlayState();
            // Nothing happens unless the track is paused or playing. Pausing and flushing first
            // drop queued PCM before stop, and release sits in its own try so it still runs if
            // stopping throws.
            if (playState == AudioTrack.PLAYSTATE_PAUSED || playState == AudioTrack.PLAYSTATE_PLAYING) {
                try {
                    mAudioTrack.pause();
                    mAudioTrack.flush();
                    mAudioTrack.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                    popLog(LOG_TAG, "stopInner audioTrack error:" + e.toString());
                }
                try {
                    mAudioTrack.release();
                } catch (Exception e) {
                    popLog(LOG_TAG, "stopInner audioTrack error:" + e.toString());
                    e.printStackTrace();
                }
                if (mReadRunnbleTask != null) {
                    // stopRunning also removes a pending completion callback, so a stopped player
                    // does not report completion.
                    mReadRunnbleTask.stopRunning();
                    mReadRunnbleTask = null;
                }
            }
        }
    }

    /**
     * resume play in mCmdExecutor
     */
    private void resumeInner() {
        showLocalLog(LOG_TAG, "resumeInner()");
        // Only resumes from PAUSED; playInner restarts the track and builds a new reader, since
        // pauseInner dropped the old one.
        if (isValid() && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            playInner();
        }
    }

    /**
     * pause play in mCmdExecutor
     */
    private void pauseInner() {
        showLocalLog(LOG_TAG, "pauseInner()");
        if (isValid() && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            showLocalLog(LOG_TAG, "isPlaying need pause");
            // The reader loop exits once the state is no longer PLAYING and mIsStop is set; the
            // next playInner recomputes the remaining frames for a fresh task.
            mAudioTrack.pause();
            if (mReadRunnbleTask != null) {
                mReadRunnbleTask.stopRunning();
                mReadRunnbleTask = null;
                showLocalLog(LOG_TAG, "mPlayingThread stopRunning()");
            }
        }
    }

    /**
     * play in mCmdExecutor
     */
    private void playInner() {
        showLocalLog(LOG_TAG, "playInner()");
        if (isValid()) {
            // Remaining PCM frames from the decoder's current offset, e.g. total 480000 (10 s at
            // 48 kHz) minus offset 96000 gives 384000; the read task uses it to time completion.
            int leftFrames = mOpusTools.getTotalPCMDuration() - mOpusTools.getCurrentPCMOffset();// count
                                                                                                 // left
                                                                                                 // frames
                                                                                                 // count
            if (mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                // The track must be PLAYING before the reader starts, because the read loop only
                // runs in that state.
                mAudioTrack.play();
            }
            // Guards against a second concurrent reader when playInner runs while a task still
            // exists.
            if (mReadRunnbleTask == null) {
                mReadRunnbleTask = new ReadRunnableTask(leftFrames);
                mReadExecutor.execute(mReadRunnbleTask);
            }
        }
    }

    /**
     * seek to position in mCmdExecutor
     * 
     * @param msec
     */
    private void seekToImpl(final int msec) {
        showLocalLog(LOG_TAG, "seekToImpl(msec)," + msec);
        if (isValid()) {
            // Discards PCM written but not yet played, so audio from before the seek is not heard
            // after it.
            mAudioTrack.flush();
        }

        int inmsec = msec;
        // An offset out of range seeks to the start. When the file cannot be detected, getDuration
        // is -1, so any non-negative offset becomes 0 and the scale is -0.0f, which still passes
        // the scale >= 0 check.
        if (inmsec < 0 || inmsec > getDuration()) {
            inmsec = 0;
        }
        // Fraction of the file, e.g. 3000 ms of a 10000 ms file gives 0.3; a zero duration gives
        // NaN, which seekOpusFile maps to 0.
        float f = inmsec * 1.0f / getDuration();
        seekOpusFile(f);
    }

    /**
     * seek to some position in mCmdExecutor
     * 
     * @param milliseconds
     */
    private void seekToInner(int milliseconds) {
        showLocalLog(LOG_TAG, "seekToInner(milliseconds)" + milliseconds);
        if (isValid()) {
            int playState = mAudioTrack.getPlayState();
            // A seek only acts on a paused or playing track; in any other state the call does
            // nothing.
            if (playState == AudioTrack.PLAYSTATE_PAUSED) {
                seekToImpl(milliseconds);
                playInner();// must replay
            } else if (playState == AudioTrack.PLAYSTATE_PLAYING) {
                // Pausing first stops the reader, so the decoder is not read while the seek runs,
                // and the track is paused when seekToImpl flushes it.
                pauseInner();
                seekToImpl(milliseconds);// if play status is playing, will
                                            // seek and then playing
                playInner();
            }
        }
    }

    /**
     * do play when filePath changed or start new play in mCmdExecutor
     * 
     * @param filePath
     */
    private void doPlay(String filePath, int milliseconds) {
        showLocalLog(LOG_TAG, "doPlay(filePath, milliseconds) filePath:" + filePath + ",milliseconds:" + milliseconds);
        // Any previous track is stopped and released before the new file is opened.
        if (mAudioTrack != null) {
            stopInner();
        }
        this.mFilePath = filePath;
        if (!Utils.isFileExist(mFilePath)) {
            popLog(LOG_TAG, "file not exists, filePath:" + mFilePath);
            handleError(1003, 2);
            return;
        }

        if (mOpusTools.isOpusFile(mFilePath) == OPEN_FAILED) {
            popLog(LOG_TAG, "file is not opus file. filePath:" + mFilePath);
            handleError(1003, 1);
            return;
        }
        // ret[0] holds the open result and ret[1] the channel count; the semaphore makes this
        // command thread wait for the read executor to fill them.
        final int[] ret = new int[] { 0, 0 };
        final Semaphore semaphore = new Semaphore(0);
        mReadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                showLocalLog(TAG, "openOpusFile:");
                ret[0] = mOpusTools.openOpusFile(mFilePath);
                if (ret[0] != OPEN_FAILED) {
                    ret[1] = mOpusTools.getChannelCount();
                }
                semaphore.release();
            }
        });
        try {
            // If the wait is interrupted, ret[0] may still be its initial 0, which equals
            // OPEN_FAILED, so the case is reported as an open failure.
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            popLog(LOG_TAG, "doPlay semaphore.acquire failed,exception:" + e.toString());
        }

        if (ret[0] == OPEN_FAILED) {
            popLog(LOG_TAG, "opusTools openOpusFile failed. filePath:" + mFilePath);
            handleError(1003, 3);
            return;
        }
        try {
            // One channel selects mono; any other count selects stereo.
            int config = (ret[1] == 1) ? AudioFormat.CHANNEL_OUT_MONO
                    : AudioFormat.CHANNEL_OUT_STEREO;
            mBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE_IN_HZ, config, AudioFormat.ENCODING_PCM_16BIT);

            mBufferSize = mBufferSize > mMinBufferSize ? mBufferSize : mMinBufferSize;

            mAudioTrack = new AudioTrack(mStreamType, SAMPLE_RATE_IN_HZ, config, AudioFormat.ENCODING_PCM_16BIT,
                    mBufferSize, AudioTrack.MODE_STREAM);
            // The track is already playing here, so playInner skips play() and only starts the
            // reader, while seekToInner takes its PLAYING branch.
            mAudioTrack.play();

            // Prepared is posted before playback in both branches; a positive offset goes through
            // seekToInner, which pauses, seeks and plays again.
            if (milliseconds > 0) {
                handlePrepared();
                seekToInner(milliseconds);
            } else {
                handlePrepared();
                playInner();
            }
        } catch (Exception e) {
            Utils.printE(TAG, e);
            popLog(LOG_TAG, "do play failed. filePath:" + mFilePath + ",exception:" + e.toString());
            // Error codes used here: what is 1003 and extra is 2 for a missing file, 1 for a
            // non-Opus file, 3 for an open failure, 0 for track setup failure, and 4 for seek
            // interruption or reader failure.
            handleError(1003, 0);
        }
    }

    private boolean isValid() {
        boolean ret = mAudioTrack != null && (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED);
        showLocalLog(LOG_TAG, "isValid()?" + ret);
        // Each false result is also sent to DoraemonLog, so every state check on a missing or
        // uninitialized track logs an error.
        if (!ret) {
            popLog(LOG_TAG,
                    "check isValid false, AudioTrack.getState:"
                            + (mAudioTrack == null ? "null" : mAudioTrack.getState()));
        }

        return ret;
    }

    private void popLog(String tag, String log) {
        DoraemonLog.outLogError(tag, log);
        showLocalLog(tag, log);
    }

    private void showLocalLog(String tag, String log) {
        // Local logcat output is off by default; popLog still reaches DoraemonLog.
        if (mIsLocalLogEnabled) {
            Log.e(tag, log);
        }
    }

    /**
     * postDelayed 方式调用
     */
    private void handlePlayComplete() {
        showLocalLog(LOG_TAG, "handlePlayComplete()");
        // The completion listener is called on the UI handler's thread, not on the read thread.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                showLocalLog(LOG_TAG, "onCompletion()");
                if (getOnCompletionListener() != null) {
                    getOnCompletionListener().onCompletion(NewOpusPlayer.this);
                }
            }
        });
    }

    /**
     * postDelayed 方式调用
     */
    private void postStop() {
        showLocalLog(LOG_TAG, "postStop()");
        // Goes through the public stop, so stopInner still runs on the command executor.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
    }

    private void seekOpusFile(final float scale) {
        showLocalLog(LOG_TAG, "seekOpusFile(scale)," + scale);
        final Semaphore semaphore = new Semaphore(0);
        mReadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Same lock as readOpusFile in the read loop, so a seek never overlaps a decode.
                synchronized (NewOpusPlayer.this) {
                    if (mIsOpusFileFinished) {
                        mOpusTools.closeOpusFile();
                        mOpusTools.openOpusFile(mFilePath);
                    }
                    int result;
                    // A scale outside [0, 1], including NaN, seeks to the start.
                    if (scale >= 0 && scale <= 1) {
                        result = mOpusTools.seekOpusFile(scale);
                    } else {
                        result = mOpusTools.seekOpusFile(0);
                    }
                    showLocalLog(LOG_TAG, "result:" + result + ",current position:" + mOpusTools.getCurrentPosition()
                            + ",totalPosition:" + mOpusTools.getTotalDuration());
                    semaphore.release();
                }
            }
        });

        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            popLog(LOG_TAG, "seekOpusFile semaphore.acquire failed,exception:" + e.toString());
            // Interruption is reported with extra 4, which also increments the static play-error
            // counter.
            handleError(1003, 4);
        }
    }

    private void handleError(final int what, final int extra) {
        showLocalLog(LOG_TAG, "handleError() what:" + what + ",extra:" + extra);
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                showLocalLog(LOG_TAG, "handleError run() what:" + what + ",extra:" + extra);
                // Only extra 4 counts toward OpusTool's play-error counter.
                if (extra == 4) {
                    OpusTool.increaseOpusPlayErrorTimes();
                }
                boolean handled = false;
                if (getOnErrorlistener() != null) {
                    handled = getOnErrorlistener().onError(NewOpusPlayer.this, what, extra);
                }
                // Completion doubles as the end event for errors: it runs when no error listener
                // is set or it returned false.
                if (getOnCompletionListener() != null && !handled) {
                    getOnCompletionListener().onCompletion(NewOpusPlayer.this);
                }
            }
        });
    }

    private void handlePrepared() {
        mUIHandler.post(new Runnable() {

            @Override
            public void run() {
                if (getOnPreparedListener() != null) {
                    getOnPreparedListener().onPrepared(NewOpusPlayer.this);
                }
            }
        });
    }

    @Override
    public void play(String path) {
        showLocalLog(LOG_TAG, "play(filePath) play path:" + path);
        // An offset of 0 makes doPlay skip the seek and start playback directly.
        play(path, 0);
    }

    @Override
    public void play(final String filePath, final int milliseconds) {
        showLocalLog(LOG_TAG, "play(filePath, milliseconds) filePath:" + filePath + ",milliseconds:" + milliseconds);
        // Returns at once; the file is opened and played later on the command executor.
        mCmdExecutor.postRunnable(new Runnable() {
            @Override
            public void run() {
                doPlay(filePath, milliseconds);
            }
        });
    }

    @Override
    public void stop() {
        showLocalLog(LOG_TAG, "stopRunning()");
        mCmdExecutor.postRunnable(new Runnable() {
            @Override
            public void run() {
                stopInner();
            }
        });

    }

    @Override
    public void pause() {
        showLocalLog(LOG_TAG, "pause()");
        mCmdExecutor.postRunnable(new Runnable() {
            @Override
            public void run() {
                pauseInner();
            }
        });
    }

    @Override
    public void resume() {
        showLocalLog(LOG_TAG, "resume()");
        mCmdExecutor.postRunnable(new Runnable() {
            @Override
            public void run() {
                resumeInner();
            }
        });
    }

    @Override
    public void seekTo(final int milliseconds) {
        showLocalLog(LOG_TAG, "seekTo(milliseconds()");
        mCmdExecutor.postRunnable(new Runnable() {
            @Override
            public void run() {
                seekToInner(milliseconds);
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Runs on the caller's thread and reads the track directly, not through the command
        // executor.
        return isValid() && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    @Override
    public void setAudioStreamType(int type) {
        this.mStreamType = type;
    }

    @Override
    public long getDuration() {
        if (canDetectFile()) {
            // Returned in milliseconds; -1 when the file is missing or not Opus.
            return mOpusTools.getTotalDuration();
        }
        return -1;
    }

    @Override
    public long getCurrentPosition() {
        if (canDetectFile()) {
            return mOpusTools.getCurrentPosition();
        }
        return -1;
    }

    @Override
    public String getPlayPath() {
        return mFilePath;
    }

    /**
     * Opus Reader 异步线程
     */
    public class ReadRunnableTask implements Runnable {

        /**
         * Set by stopRunning; the read loop and mFinishedRunnable check it.
         */
        private boolean mIsStop;

        private int mLeftFrames;

        private Runnable mFinishedRunnable = new Runnable() {

            @Override
            public void run() {
                // A stop or pause between posting and running suppresses the completion callback,
                // besides removeCallbacks in stopRunning.
                if (!mIsStop) {
                    handlePlayComplete();
                    postStop();
                }
            }
        };

        public ReadRunnableTask(int leftFrames) {
            // At least 1, so a reader created at the end of the file still has a positive frame
            // count.
            mLeftFrames = leftFrames > 0 ? leftFrames : 1;
        }

        @Override
        public void run() {
            try {
                readAudioDataFromFile();
            } catch (Throwable t) {
                popLog(LOG_TAG, "makePlayRunnable failed. filePath:" + mFilePath + ",exception:" + t.toString());
                t.printStackTrace();
                // Any Throwable from the read loop is reported as error extra 4.
                handleError(1003, 4);
            }
        }

        public void stopRunning() {
            this.mIsStop = true;
            mUIHandler.removeCallbacks(mFinishedRunnable);
        }

        /**
         * 读取Opus文件
         */
        private void readAudioDataFromFile() {
            showLocalLog(LOG_TAG, "readAudioDataFromFile()");
            if (!isValid() || mIsStop) {
                return;
            }

            // If the decoder is already at the end, completion is reported at once and nothing is
            // read.
            if (mOpusTools.getTotalDuration() == mOpusTools.getCurrentPosition()) {
                showLocalLog(LOG_TAG, "has been finished when called readAudioDataFromFile()");
                handlePlayComplete();
                postStop();
                return;
            }

            // The buffer and array are both mBufferSize bytes, matching the size requested from
            // readOpusFile, so one read fits in the array.
            ByteBuffer pcmBuffer = ByteBuffer.allocateDirect(mBufferSize);
            byte[] audioData = new byte[mBufferSize];

            showLocalLog(LOG_TAG, "before real readAudioDataFromFile()");
            try {
                // The loop ends on stopRunning, on release (state no longer initialized), on
                // pause, or at end of file.
                while (!mIsStop && isValid() && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    showLocalLog(LOG_TAG, "while isValid() and playState is Playing");

                    pcmBuffer.clear();
                    synchronized (NewOpusPlayer.this) {
                        showLocalLog(TAG, "readAudioDataFromFile");
                        mOpusTools.readOpusFile(pcmBuffer, mBufferSize, readArgs);
                    }
                    pcmBuffer.rewind();
                    int sendBytes = readArgs[0];
                    // Limiting to the decoded byte count makes hasRemaining false when a read
                    // produced no data.
                    pcmBuffer.limit(sendBytes);
                    int isFinished = readArgs[2];
                    if (pcmBuffer.hasRemaining()) {
                        Arrays.fill(audioData, (byte) 0);
                        pcmBuffer.get(audioData, 0, sendBytes);
                        // In stream mode this write blocks until the track has room, which paces
                        // decoding to playback.
                        mAudioTrack.write(audioData, 0, sendBytes);
                    }

                    boolean isFinishedReal = isFinished == 1;
                    mIsOpusFileFinished = isFinishedReal;
                    showLocalLog(LOG_TAG, "isFinished()" + isFinishedReal);
                    if (isFinishedReal) {
                        int leftTime = 0;
                        // Delay until the written audio finishes: remaining frames minus frames
                        // already played, in ms, e.g. 96000 left and head at 48000 gives 1000 ms.
                        // A task that started mid-file gets SEEK_TO_DELAY added.
                        if (mLeftFrames == mOpusTools.getTotalPCMDuration()) {
                            leftTime = (int) (Math
                                    .ceil((mLeftFrames - 1.0f * mAudioTrack.getPlaybackHeadPosition()) / 48.0f));
                        } else {
                            leftTime = (int) (Math
                                    .ceil((mLeftFrames - 1.0f * mAudioTrack.getPlaybackHeadPosition()) / 48.0f))
                                    + SEEK_TO_DELAY;
                        }

                        // At least 1 ms so the completion runnable is always posted with a
                        // positive delay.
                        leftTime = leftTime > 0 ? leftTime : 1;
                        mUIHandler.postDelayed(mFinishedRunnable, leftTime);
                        showLocalLog(LOG_TAG, "postComplete,leftTime:" + leftTime);
                        // The reader ends here; completion and stop come from the delayed
                        // mFinishedRunnable.
                        break;
                    }
                }
            } catch (Exception e) {
                // Exceptions inside the loop are only logged; unlike run(), no error callback is
                // posted.
                popLog(LOG_TAG, "readAudioDataFromFile exception:" + e.toString());
            } finally {
                showLocalLog(LOG_TAG, "readAudioDataFromFile() finally");
            }
        }
    }
}
