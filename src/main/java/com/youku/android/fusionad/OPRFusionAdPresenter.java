/*
 * Plays one fusion ad clip in step with the main video's position. AddFusionAdResource parses the
 * render id and starts a polling task that calls NotifyRenderIdPts about every 8 ms until the
 * state becomes 6. Each call reads the main video's PTS from the listener and advances a state
 * machine. Within 1500 ms of the clip start it gets a surface from OprPlayer and prepares the
 * extractor and decoder. Within 600 ms it applies coordinates and starts an OPRAdDecoderTask. On
 * every pass it renders, or completes on, the head frame of a bounded queue that the task fills.
 * Pause, resume and seek are forwarded to the task, and both end of stream and
 * StopFusionAdResource set state 6.
 */
package com.youku.android.fusionad;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.youku.android.player.OprPlayer;
import com.youku.middlewareservice.provider.task.AuthServiceImpl;
import com.youku.middlewareservice.provider.task.Priority;
import com.youku.middlewareservice.provider.task.TaskType;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class OPRFusionAdPresenter implements IOPRFusionAdPresenter {
    public static final String TAG = "OPR_v2_AdPresenter";
    public volatile Handler mHandler = null;

    public Surface mDecodeSurface = null;

    public Map<String, String> mExtras;
    public OPRFusionAdListener mFusionAdListener = null;
    public OPRAdVideoResource mResource = null;
    /**
     * The main-video time at which clip frame 0 is due. ShouldRender adds it directly to frame
     * ptsMillis, so it is in milliseconds.
     */
    public long mStartPts = 0;
    public long mCurPts = 0;
    public int mEngineId = 0;
    public int mLayerId = 0;
    /**
     * Divides the frame interval in ShouldRender, so 2.0 halves the tick.
     */
    public float mPlaySpeed = 1.0f;


    public OprPlayer mOprPlayer = null;
    public MediaExtractor mExtractor = null;
    public MediaCodec mMediaCodec = null;
    public MediaFormat mMediaFormat = null;
    public OPRAdDecoderTask mDecodeTask = null;

    // 状态：1初始，2就绪，3解码器已准备，4解码中，6已释放
    public int mState = 1;

    // 将解码好的帧缓存到队列中，按PTS同步显示
    public LinkedBlockingQueue<OPRVideoFrame> mVideoFrameQueue = new LinkedBlockingQueue<OPRVideoFrame>(10);

    public boolean mDebugFlag = false;
    /**
     * Set at construction, so the first notify fires once 8 ms have passed since the presenter was
     * created.
     */
    public long mLastTime = SystemClock.elapsedRealtime();

    /*************************************************************************************
     * 构造函数
     **************************************************************************************/
    public OPRFusionAdPresenter() {
        mState = 1;
    }

    /*************************************************************************************
     * IOPRFusionAdPresenter抽象接口实现
     **************************************************************************************/

    // 添加融合广告资源
    @Override
    public void AddFusionAdResource(final String renderId, final OPRAdVideoResource resourceInfo) {
        new StringBuilder().append("AddFusionAdResource renderId: ").append(renderId)
                .append(", path: ").append(resourceInfo.path)
                .append(", startPts: ").append(resourceInfo.startPts)
                .append(", fps: ").append(resourceInfo.fps);
        mResource = resourceInfo;
        // An fps of 0 or below becomes 25. This is written back into the caller's resource object.
        mResource.fps = mResource.fps > 0 ? mResource.fps : 25;
        mStartPts = resourceInfo.startPts;
        mExtras = resourceInfo.extra;

        try {
            // ------------ 从renderId解析engineId和layerId -----------
            String[] ids = renderId.split("_");
            int engineId = Integer.parseInt(ids[0]);
            mLayerId = Integer.parseInt(ids[1]);
            mEngineId = engineId;
        } catch (Throwable e) {
            Log.e(TAG, "render id error: " + renderId);
            e.printStackTrace();
            return;
        }
        // The polling task may run before state 2 is set. Such a pass can only try ShouldRender,
        // which returns null on the still-empty queue.
        StartChoreographerTask();

        mState = 2;
    }

    /**
     * Synchronized on the presenter, so a pass cannot interleave with the stop block in
     * StopFusionAdResource.
     */
    public final synchronized void NotifyRenderIdPts() {
        if (mFusionAdListener == null) {
            Log.e(TAG, "mFusionAdListener is null, just return");
            return;
        }

        mCurPts = mFusionAdListener.GetCurrentVideoRealPts();
        // A negative PTS is reported on every pass where it occurs; nothing else happens on that
        // pass.
        if (mCurPts < 0) {
            mFusionAdListener.onOprInfo(mResource.path,
                    OPRFusionAdResult.OPR_AD_VIDEO_UNKNOWN_ERROR,
                    "GetCurrentVideoRealPts failed");
            Log.e(TAG, "GetCurrentVideoRealPts failed: " + mCurPts);
            return;
        }

        // 1.预测播放前获取surface
        if (mState == 2
                && mStartPts > mCurPts
                && mStartPts - mCurPts <= 1500) {
            try {
                // The player is created once and reused on later passes.
                if(mOprPlayer == null){
                    mOprPlayer = new OprPlayer();
                }
                mDecodeSurface = mOprPlayer.GetFusionadWrap(mEngineId, mLayerId);
                if (mDecodeSurface == null) {
                    // 获取surface失败，回到初始状态并直接返回
                    mState = 1;
                    mFusionAdListener.onOprInfo(mResource.path,
                            OPRFusionAdResult.OPR_AD_VIDEO_DEMUX_ERROR,
                            "PrepareDecode failed");
                    Log.e(TAG, "err: get not get opr fusion ad surface");
                    return;
                }

                // 2.初始化视频源MediaExtractor以及硬解码器等相关资源
                PrepareDecode(mDecodeSurface);

                mState = 3;
            } catch (Throwable e) {
                // Releases whatever PrepareDecode created. State 2 lets the next pass retry while
                // the time is still inside the window.
                releaseDecoder();
                mState = 2;
                mFusionAdListener.onOprInfo(mResource.path,
                        OPRFusionAdResult.OPR_AD_VIDEO_DEMUX_ERROR,
                        "PrepareDecode failed");
                Log.e(TAG, "err: " + e.toString());
                return;
            }
        }

        // 3.预测显示前调用P层进行角标放置，坐标参数可以字符串传递
        if (mState == 3 &&
                mStartPts - mCurPts <= 600) {
            try {
                /**
                 * fusionad_coord: 以"_"分隔的四个坐标值
                 */
                if (mExtras!=null){
                    String coord = mExtras.get("fusionad_coord");
                    // Four values in the order they are passed to SetFusionAdCoord. A parse error
                    // is swallowed, and decoding starts anyway.
                    if(!TextUtils.isEmpty(coord)){
                        String[] coords = coord.split("_");
                        mOprPlayer.SetFusionAdCoord(mEngineId, mLayerId,
                                Float.valueOf(coords[0]), Float.valueOf(coords[1]), Float.valueOf(coords[2]), Float.valueOf(coords[3]));
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }

            try {

                StartAdDecoderTask();

                mState = 4;
            } catch (Throwable e) {
                mFusionAdListener.onOprInfo(mResource.path,
                        OPRFusionAdResult.OPR_AD_VIDEO_DECODE_ERR,
                        "Start decoder thread failed");
                mState = 2;
                Log.e(TAG, "err: " + e.toString());
            }
        }

        // Runs on every pass whatever the state. It returns null while the queue is empty or the
        // head frame is not yet due.
        OPRVideoFrame videoFrame = ShouldRender();
        if (videoFrame != null) {
            if (!videoFrame.eos) {
                // 渲染当前帧
                mDecodeTask.RenderFrame(videoFrame.mediaCodecIndex, true,
                        videoFrame.ptsMillis);
            } else {
                // End of stream stops the task and sets state 6, which ends the polling loop, and
                // then reports completion.
                mDecodeTask.StopDecode();
                mState = 6;
                mFusionAdListener.onOprInfo(mResource.path,
                        OPRFusionAdResult.OPR_AD_VIDEO_COMPLETED,
                        "fusion ad completed");
            }
        }
    }

    /*************************************************************************************
     * 暂停和恢复相关接口
     **************************************************************************************/
    @Override
    public void PauseFusionAd(String renderId) {
        new StringBuilder().append("PauseFusionAd mDecodeTask: ").append(mDecodeTask);
        if (mDecodeTask != null) {
            mDecodeTask.PauseDecode();
        }
    }

    @Override
    public void ResumeFusionAd(String renderId) {
        new StringBuilder().append("ResumeFusionAd mDecodeTask: ").append(mDecodeTask);
        if (mDecodeTask != null) {
            mDecodeTask.ResumeDecode();
        }
    }

    /*************************************************************************************
     * 释放和停止相关接口
     **************************************************************************************/
    @Override
    public void ReleaseFusionAd(String renderId) {
        // Only drops references. mState is unchanged, so the polling loop keeps running and each
        // pass returns early because the listener is null.
        mOprPlayer = null;
        mFusionAdListener = null;
    }

    @Override
    public void StopFusionAdResource(final String renderId, final OPRAdVideoResource resourceInfo) {
        new StringBuilder().append("StopFusionAdResource mDecodeTask: ").append(mDecodeTask);
        // Both ids must be positive. The default of 0 after a failed parse skips the player call.
        if(mOprPlayer != null && mEngineId > 0 && mLayerId > 0){
            mOprPlayer.StopFusionAd(mEngineId, mLayerId);
        }
        synchronized (this) {
            // With a task, stopping goes through StopDecode. Before decoding has started, the
            // codec and extractor from PrepareDecode are released directly.
            if (mDecodeTask != null) {
                mDecodeTask.StopDecode();
            } else {
                releaseDecoder();
            }
            mState = 6;
        }
        mHandler = null;
    }

    /*************************************************************************************
     * seek、设置监听器和Demo内部调用相关接口
     **************************************************************************************/

    public void SeekTo(long pts) {
        if (mDecodeTask != null) {
            mDecodeTask.SeekTo(pts);
        }
    }

    @Override
    public void SetFusionAdListener(OPRFusionAdListener listener) {
        mFusionAdListener = listener;
    }

    @Override
    public void SetPlaySpeed(float playSpeed) {
        mPlaySpeed = playSpeed;
    }

    /*************************************************************************************
     * Demo内部调用相关接口
     **************************************************************************************/

    @Override
    public void SetDebugFlag(boolean debugFlag) {
        Log.e(TAG, "Only need to call SetDebugFlag in demo");
        mDebugFlag = debugFlag;
        // Forwarded only when enabling; disabling never reaches an existing task.
        if (mDecodeTask != null && debugFlag) {
            mDecodeTask.SetDebugFlag(debugFlag);
        }
    }

    /*************************************************************************************
     * 视频解码初始化相关内部实现
     **************************************************************************************/

    public final void PrepareDecode(Surface surface) throws IOException {
        new StringBuilder().append("PrepareDecode surface: ").append(surface)
                .append(", mPath: ").append(mResource.path);
        mExtractor = OPRMediaUtils.createExtractor(mResource.path);
        final int trackIndex = OPRMediaUtils.selectVideoTrackIndex(mExtractor);
        if (trackIndex == -1) {
            throw new UnsupportedOperationException();
        }

        // 设置给 MediaCodec 的配置信息基于 MediaExtractor 分离出来的原始 MediaFormat 数据
        mMediaFormat = mExtractor.getTrackFormat(trackIndex);
        final String mimeType = OPRMediaUtils.getMimeTypeFor(mMediaFormat);
        mMediaCodec = MediaCodec.createDecoderByType(mimeType);
        mMediaCodec.configure(mMediaFormat, surface, null, 0 /* Decoder */);
        new StringBuilder().append("prepare() - MediaCodec: ").append(mMediaCodec.getName());

        mMediaCodec.start();
        mState = 3;
    }

    /**
     * Nulls each field after releasing it, so a second call does nothing.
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

    /*************************************************************************************
     * 视频解码上屏内部实现
     **************************************************************************************/

    public final void StartAdDecoderTask() {
        new StringBuilder().append("StartAdDecoderTask mState: ").append(mState);
        // 创建视频解码Task，并设置接口监听器
        mDecodeTask = new OPRAdDecoderTask(mExtractor, mMediaCodec);
        mDecodeTask.SetChorRenderThreadListener(new OPRAdInnerListener() {
            @Override
            public boolean CacheFrame(OPRVideoFrame videoFrame) {
                // A non-blocking offer that returns false when 10 frames are already queued.
                boolean ret = mVideoFrameQueue.offer(videoFrame);
                new StringBuilder().append("CacheFrame index: ").append(videoFrame.mediaCodecIndex)
                        .append(", pts: ").append(videoFrame.ptsMillis)
                        .append(", eos: ").append(videoFrame.eos)
                        .append(", mVideoFrameQueue.size: ").append(mVideoFrameQueue.size())
                        .append(", ret: ").append(ret);
                return ret;
            }
        });
        // 启动解码线程缓存数据
        mDecodeTask.StartDecode();
        mState = 4;
        // Success is reported once the task is submitted, before any frame has been decoded.
        mFusionAdListener.onOprInfo(mResource.path,
                OPRFusionAdResult.OPR_AD_VIDEO_SUCCESS,
                "start decode succeed");
    }

    /*************************************************************************************
     * vsync同步处理相关实现
     **************************************************************************************/

    // 单次提交PTS同步任务
    public final void RunNotifyPtsTask() {
        // Submits a single NotifyRenderIdPts pass, unlike the repeating loop below.
        AuthServiceImpl.initGroup("OPR", 2);
        AuthServiceImpl.submitTask("OPR", "OPRPresenterTask", TaskType.CPU, Priority.IMMEDIATE,
                new Runnable() {
                    @Override
                    public void run() {
                        NotifyRenderIdPts();
                    }
                });
    }

    public final void StartChoreographerTask(){
        AuthServiceImpl.initGroup("OPR", 2);
        AuthServiceImpl.submitTask("OPR", "OPRPresenterTask", TaskType.CPU, Priority.IMMEDIATE,
                new Runnable() {
                    @Override
                    public void run() {
                        // Checks every 2 ms and notifies once at least 8 ms have passed since the
                        // last notify, giving roughly 8–10 ms between passes.
                        while (mState != 6) {
                            long currentTime = SystemClock.elapsedRealtime();
                            long diff = currentTime - mLastTime;
                            if (diff >= 8) {
                                NotifyRenderIdPts();
                                mLastTime = currentTime;
                            }
                            try {
                                Thread.sleep(2);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 按PTS对齐显示策略实现，队列为空时返回null
    public final OPRVideoFrame ShouldRender() {
        // The tick is the frame interval rounded up to whole milliseconds. At 25 fps and speed 1
        // the interval is 40.0, which ends with ".0", so the tick is 40. At 30 fps it is 33.33…,
        // so the tick is 34.
        float deltaPtsMillis = 1000.0f / (mResource.fps * mPlaySpeed);
        String deltaStr = String.valueOf(deltaPtsMillis);
        long oneTick = (long) deltaPtsMillis;
        oneTick = deltaStr.endsWith(".0") ? oneTick : oneTick + 1;

        OPRVideoFrame videoFrame = mVideoFrameQueue.peek();
        int index = -1;
        long pts = 0;
        long diff = 0;

        if (videoFrame != null) {
            pts = videoFrame.ptsMillis;
            // How far ahead of the main video the head frame is due. Example: start 10,000, frame
            // pts 80 and current 10,050 give a diff of 30; with a tick of 40, 30 > 40 fails, so
            // the frame is taken and rendered.
            diff = mStartPts + pts - mCurPts;
            index = videoFrame.mediaCodecIndex;
            // 帧间隔不小于30ms时允许等于一帧间隔的差值
            if ((oneTick >= 30 && diff > oneTick) || (oneTick < 30 && diff >= oneTick)) {
                videoFrame = null;
            } else {
                videoFrame = mVideoFrameQueue.poll();
            }
        }

        if (index >= 0 && videoFrame != null && !videoFrame.eos) {
            new StringBuilder().append("ShouldRender index: ").append(index)
                    .append(", pts: ").append(pts)
                    .append(", mStartPts: ").append(mStartPts)
                    .append(", mCurPts: ").append(mCurPts)
                    .append(", diff: ").append(diff)
                    .append(", oneTick: ").append(oneTick)
                    .append(", mVideoFrameQueue.size: ").append(mVideoFrameQueue.size())
                    .append(", releaseOutputBuffer to render");
        }
        // Null means keep waiting. A non-null frame has already been removed from the queue, and
        // the caller must render or handle it.
        return videoFrame;
    }
}
