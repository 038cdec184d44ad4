/*
 * Plays a video gift. A render id is split into engine and layer ids, and a MediaExtractor and
 * MediaCodec decoder are built whose output surface comes from OprPlayer. An OPRArGiftDecoderTask
 * then pushes decoded frames into a bounded queue. The order is AddArGiftResource, Prepare and
 * PrepareDecode, then StartArGift (automatic when mAutoStart is set), which runs StartDecoderTask
 * on a pooled thread. Each ConsumeFrame call releases one queued frame for rendering. An
 * end-of-stream frame, a decode error or running past the clip duration leads to StopArGift.
 * mOPRDecodeState follows OPRDecodeState values, and onArGiftInfo reports result and state codes.
 */
package com.youku.android.argift;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.youku.android.fusionad.OPRMediaUtils;
import com.youku.android.fusionad.OPRVideoFrame;
import com.youku.android.opr.OprEngine;
import com.youku.android.player.OprPlayer;
import com.youku.android.utils.OPRPixelAIMananger;
import com.youku.android.utils.OPRPixelModels;
import com.youku.android.utils.OPRUtils;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;
import com.youku.middlewareservice.provider.task.AuthServiceImpl;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class OPRArGiftImpl implements IOPRArGiftEvent {
    public static final String TAG = "OPR_v2_OPRArGiftImpl";
    /**
     * Result codes are sent as the first argument of onArGiftInfo.
     */
    public static final int result_code = -1;
    public static final int result_decoder_success = 0;
    public static final int result_play_complete = 1;
    public static final int result_decode_error = 2;
    public static final int result_surface_error = 5;
    /**
     * State codes also go through onArGiftInfo; only state_prepare_complete is sent.
     */
    public static final int state_code = 1000;
    public static final int state_prepare_complete = 1001;
    /**
     * When true, Prepare calls StartArGift as soon as the decoder is configured.
     */
    public boolean mAutoStart = true;
    public OPRArGiftListener mArGiftListener = null;
    /**
     * Expected as "<engineId>_<layerId>" with both parts integers; for example "3_7" gives engine
     * 3 and layer 7.
     */
    public String mRenderID;
    public OPRArGiftVideoResource mResource = null;
    public int mEngineId = 0;
    public int mLayerId = 0;
    public OprPlayer mOprPlayer = null;
    public MediaExtractor mExtractor = null;
    public MediaCodec mMediaCodec = null;
    public MediaFormat mMediaFormat = null;

    public OPRArGiftDecoderTask mDecodeTask = null;
    /**
     * Capacity 10, created in Prepare. offer fails when it is full, which makes the decoder retry
     * the frame.
     */
    public LinkedBlockingQueue<OPRVideoFrame> mVideoFrameQueue = null;
    public String mPixelAIPath = "";
    public String mAliCVKitPath = "";
    public Context mContext = null;
    public boolean enableDebug = false;

    public int mOPRDecodeState;
    /**
     * Clip length from the track's durationUs divided by 1000; for example 5,000,000 us gives 5000
     * ms.
     */
    public long mDurationMs = 0;
    /**
     * elapsedRealtime when decoding started; 0 disables the overrun check in OnDecodeFrame.
     */
    public long mStartTime = 0;

    /**
     * Sets the pool size used by runOnThread to 1, and runs initPixelAILib, which leaves the state
     * INITIALIZED or ERROR.
     */
    public OPRArGiftImpl(Context context) {
        super();
        AuthServiceImpl.setThreadPoolSize(TAG, 1);
        if (mOprPlayer == null){
            mOprPlayer = new OprPlayer();
        }
        mContext = context;
        mOPRDecodeState = OPRDecodeState.STATE_IDLE;
        initPixelAILib();
    }

    @Override
    public void AddArGiftResource(String renderID, OPRArGiftVideoResource videoResource) {
        new StringBuilder().append("AddArGiftResource renderId: ").append(renderID).append(", path: ").append(videoResource.path);
        // Rejects a new resource while prepared, decoding or pausing (states 3 to 5). Idle,
        // initialized, stopped and error all accept one.
        if (mOPRDecodeState > OPRDecodeState.STATE_INITIALIZED && mOPRDecodeState < OPRDecodeState.STATE_STOPPED) {
            Log.e(TAG, "state error, mOPRDecodeState: " + mOPRDecodeState);
            return;
        }
        // StopArGift later calls OprEngine.DestroyOprObj.
        OprEngine.InitOprWithObj(this);
        mResource = videoResource;
        mRenderID = renderID;
        try{
            // A missing underscore or a non-integer part throws and leads to STATE_ERROR. Both ids
            // are parsed before either field is written, so a failure leaves both unchanged.
            String[] renderInfo = mRenderID.split("_");
            int engineId = Integer.parseInt(renderInfo[0]);
            mLayerId = Integer.parseInt(renderInfo[1]);
            mEngineId = engineId;
        } catch (Throwable t){
            Log.e(TAG, "render id error: " + renderID);
            t.printStackTrace();
            if (mArGiftListener != null){
                mArGiftListener.onArGiftInfo(result_decode_error, "Start decoder thread failed");
                Log.e(TAG, "err: " + t.toString());
            }
            mOPRDecodeState = OPRDecodeState.STATE_ERROR;
            return;
        }
        Prepare();
        new StringBuilder().append("leave AddArGiftResource，mEngineId：").append(mEngineId).append(", mLayerId：").append(mLayerId);
    }


    @Override
    public void SetArGiftListener(OPRArGiftListener listener) {
        mArGiftListener = listener;
    }

    /**
     * peek then poll removes the head only when one exists, and an empty queue does nothing. A
     * normal frame is released to the surface. An eos frame is not released; StopArGift runs on
     * the pool thread instead.
     */
    public void ConsumeFrame() {
        OPRVideoFrame frame = mVideoFrameQueue.peek();
        if (frame != null) {
            mVideoFrameQueue.poll();
        }
        if (frame != null) {
            new StringBuilder().append("ConsumeFrame index: ").append(frame.mediaCodecIndex).append(", pts: ").append(frame.ptsMillis).append(", frame.eos: ").append(frame.eos);
            if (!frame.eos) {
                mDecodeTask.RenderFrame(frame.mediaCodecIndex, true, frame.ptsMillis);
            } else {
                runOnThread("preload", new Runnable() {
                    @Override
                    public void run() {
                        StopArGift("");
                    }
                });
            }
        }
    }

    /**
     * The decoder's listener feeds mVideoFrameQueue. mStartTime is recorded last, after
     * StartDecode has launched the loop.
     */
    public final void StartDecoderTask(){
        mDecodeTask = new OPRArGiftDecoderTask(mExtractor, mMediaCodec);
        mDecodeTask.SetChorRenderThreadListener(new OPRArGiftDecoderTask.OPRArGiftDecoderListener() {
            @Override
            public void OnDecodeError(int code) {
                new StringBuilder().append("OnDecodeError code: ").append(code);
                // Only code 2 is handled. StopArGift sets STOPPED, and this then overwrites it
                // with ERROR.
                if (code == result_decode_error){
                    StopArGift("");
                    mOPRDecodeState = OPRDecodeState.STATE_ERROR;
                    Log.e(TAG, "OnDecodeError result_decode_error mOPRDecodeState: " + mOPRDecodeState);
                }
            }

            @Override
            public boolean OnDecodeFrame(OPRVideoFrame videoFrame) {
                // Stops once wall time passes the clip length by more than 500 ms. Example:
                // duration 4000 ms, started at 10000 ms, now 14600 ms gives 600 > 500. Returning
                // true ends the decoder's retry loop.
                if (mDurationMs > 0 && mStartTime > 0 && SystemClock.elapsedRealtime() - mStartTime - mDurationMs > 500){
                    Log.e(TAG, "OnDecodeFrame timeout, just break, mDurationMs: " + mDurationMs);
                    StopArGift("");
                    return true;
                }

                boolean ret = true;
                // A full queue makes offer return false, so the decoder sleeps and retries; with
                // no queue the frame is reported as taken.
                if (mVideoFrameQueue != null){
                    ret = mVideoFrameQueue.offer(videoFrame);
                    new StringBuilder().append("OnDecodeFrame CacheFrame index: ").append(videoFrame.mediaCodecIndex).append(", pts: ").append(videoFrame.ptsMillis).append(", eos: ").append(videoFrame.eos).append(", mVideoFrameQueue.size: ").append(mVideoFrameQueue.size()).append(", ret: ").append(ret);
                } else{
                    new StringBuilder().append("OnDecodeFrame CacheFrame ret: ").append(true);
                }
                return ret;
            }
        });
        mDecodeTask.StartDecode();
        if (null != mArGiftListener){
            mArGiftListener.onArGiftInfo(result_decoder_success, "start decode succeed");
        }

        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void StartArGift(String resId) {
        new StringBuilder().append("StartArGift：").append(resId);
        runOnThread("preload", new Runnable() {
            @Override
            public void run() {
                try{
                    StartDecoderTask();
                    mOPRDecodeState = OPRDecodeState.STATE_DECODING;
                } catch (Throwable t){
                    if (mArGiftListener != null){
                        mArGiftListener.onArGiftInfo(result_decode_error, "Start decoder thread failed");
                        Log.e(TAG, "err: " + t.toString());
                    }
                    mOPRDecodeState = OPRDecodeState.STATE_ERROR;
                }
            }
        });
    }

    public void enableAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    @Override
    public void StopArGift(String reason) {
        new StringBuilder().append("enter StopArGift：").append(reason);
        if (mOprPlayer != null && mEngineId > 0 && mLayerId > 0) {
            mOprPlayer.StopArGift(mEngineId, mLayerId);
        }
        if (mDecodeTask != null) {
            mDecodeTask.StopDecode();
        }
        mStartTime = 0;
        mDurationMs = 0;
        mOprPlayer = null;
        mExtractor = null;
        mDecodeTask = null;
        mMediaCodec = null;
        mMediaFormat = null;
        if (mVideoFrameQueue != null) {
            mVideoFrameQueue.clear();
        }
        mVideoFrameQueue = null;
        OprEngine.DestroyOprObj();
        mOPRDecodeState = OPRDecodeState.STATE_STOPPED;

        if (null != mArGiftListener){
            mArGiftListener.onArGiftInfo(result_play_complete, "play_complete");
        }
        new StringBuilder().append("leave StopArGift mOPRDecodeState：").append(mOPRDecodeState);
    }

    /**
     * initPixelAILib and PrepareDecode run in order. A null codec afterwards means PrepareDecode
     * found no surface and already reported it, so no prepare_complete is sent. Any thrown error
     * is reported as result_surface_error (5), and the codec and extractor are released.
     */
    public final void Prepare(){
        try{
            if (mOprPlayer == null){
                mOprPlayer = new OprPlayer();
            }
            initPixelAILib();

            if (mVideoFrameQueue == null) {
                mVideoFrameQueue = new LinkedBlockingQueue<OPRVideoFrame>(10);
            }
            PrepareDecode();
            if (mMediaCodec == null) {
                return;
            }
            if (mArGiftListener != null){
                mArGiftListener.onArGiftInfo(state_prepare_complete, "prepare_complete");
            }
            mOPRDecodeState = OPRDecodeState.STATE_PREPARED;
            if (mAutoStart){
                StartArGift(mRenderID);
            }
        } catch (Throwable t){
            if (mArGiftListener != null){
                mArGiftListener.onArGiftInfo(result_surface_error, "PrepareDecode failed");
                Log.e(TAG, "err: " + t.toString());
            }
            releaseDecoder();
            mOPRDecodeState = OPRDecodeState.STATE_ERROR;
        }
    }

    /**
     * The null checks make a second call a no-op.
     */
    private void releaseDecoder() {
        if (mMediaCodec != null) {
            mMediaCodec.release();
            mMediaCodec = null;
        }
        if (mExtractor != null) {
            mExtractor.release();
            mExtractor = null;
        }
    }

    /**
     * A file with no video track gives index -1 and an UnsupportedOperationException, which
     * Prepare catches.
     */
    public final void PrepareDecode() throws IOException {
        new StringBuilder().append("PrepareDecode mPath: ").append(mResource.path);

        mExtractor = OPRMediaUtils.createExtractor(mResource.path);
        int trackIndex = OPRMediaUtils.selectVideoTrackIndex(mExtractor);
        if (trackIndex == -1) {
            throw new UnsupportedOperationException();
        }

        mMediaFormat = mExtractor.getTrackFormat(trackIndex);
        final String mime = OPRMediaUtils.getMimeTypeFor(mMediaFormat);
        int width = mMediaFormat.getInteger("width");
        int height = mMediaFormat.getInteger("height");
        mDurationMs = mMediaFormat.getLong("durationUs") / 1000;

        mMediaCodec = MediaCodec.createDecoderByType(mime);

        // The surface is requested at half the video width and full height; for example 1440x1280
        // gives 720x1280.
        Surface surface = mOprPlayer.GetARSurfaceWrap(mEngineId, mLayerId, width / 2, height);
        // Releasing here leaves mMediaCodec null, which is how Prepare learns to stop.
        if (surface == null) {
            if (mArGiftListener != null){
                mArGiftListener.onArGiftInfo(result_surface_error, "PrepareDecode failed");
                Log.e(TAG, "err: get not get opr fusion ad surface");
            }
            mOPRDecodeState = OPRDecodeState.STATE_ERROR;
            releaseDecoder();
            return;
        }

        // MediaCodec requires configure before start.
        mMediaCodec.configure(mMediaFormat, surface, null, 0);
        new StringBuilder().append("prepare() - MediaCodec: ").append(mMediaCodec.getName());
        // Start the MediaCodec
        mMediaCodec.start();
    }

    /**
     * Submits to the pool named TAG; with enableDebug the runnable is never run.
     */
    public final void runOnThread(String taskName, Runnable runnable){
        if (!enableDebug) {
            AuthServiceImpl.submit(TAG, taskName, TaskType.CPU, Priority.IMMEDIATE, runnable);
        }
    }

    /**
     * The numeric order matters because AddArGiftResource tests states by range.
     */
    public interface OPRDecodeState{
        int STATE_IDLE = 1;

        int STATE_INITIALIZED = 2;

        int STATE_PREPARED = 3;

        int STATE_DECODING = 4;

        int STATE_PAUSING = 5;

        int STATE_STOPPED = 6;

        int STATE_ERROR = 7;
    }

    /**
     * Outside debug, the two library paths come from OPRUtils.getRemoteSo callbacks and are read
     * right after the requests.
     */
    public void initPixelAILib() {
        if (enableDebug) {
            mPixelAIPath = "/data/data/com.youku.oprrender/libpixelai.so";
            mAliCVKitPath = "fake_path";
        } else {
            OPRUtils.getRemoteSo("AX3DEngineSDK", "libpixelai.so", new OPRUtils.OnRemoteSoListener() {
                @Override
                public void onRemoteSoDownloaded(String path) {
                    mPixelAIPath = path;
                    new StringBuilder().append("onRemoteSoDownloaded mPixelAIPath: ").append(mPixelAIPath);
                }
            });

            OPRUtils.getRemoteSo("mediasdk", "libAliCVKit.so", new OPRUtils.OnRemoteSoListener() {
                @Override
                public void onRemoteSoDownloaded(String path) {
                    mAliCVKitPath = path;
                    new StringBuilder().append("onRemoteSoDownloaded mAliCVKitPath: ").append(mAliCVKitPath);
                }
            });
        }

        // When either path is still empty, loading is skipped and the state becomes INITIALIZED.
        if (!TextUtils.isEmpty(mPixelAIPath) && !TextUtils.isEmpty(mAliCVKitPath)) {
            try {
                OPRPixelModels modelInfo = new OPRPixelModels();
                if (enableDebug) {
                    modelInfo.modelName = "PixelAISegment";
                    modelInfo.resourcePath = "/data/data/com.youku.oprrender/";
                    mPixelAIPath = "/data/data/com.youku.oprrender/libpixelai.so";
                } else {
                    // libAliCVKit.so is loaded before libpixelai.so.
                    System.load(mAliCVKitPath);
                    System.load(mPixelAIPath);
                    // If the model lookup fails, the state becomes INITIALIZED and OprPlayer is
                    // left unconfigured.
                    if (!OPRPixelAIMananger.getInstance().getPixelaiModels(mContext, modelInfo)) {
                        mOPRDecodeState = OPRDecodeState.STATE_INITIALIZED;
                        return;
                    }
                }
                if (mOprPlayer != null) {
                    mOprPlayer.initPixelAI(mPixelAIPath, modelInfo.resourcePath, modelInfo.modelName);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                if (mArGiftListener != null) {
                    mArGiftListener.onArGiftInfo(result_decode_error, "Start decoder thread failed");
                    Log.e(TAG, "err: " + t.toString());
                }
                mOPRDecodeState = OPRDecodeState.STATE_ERROR;
                return;
            }
        }

        mOPRDecodeState = OPRDecodeState.STATE_INITIALIZED;
    }
}
