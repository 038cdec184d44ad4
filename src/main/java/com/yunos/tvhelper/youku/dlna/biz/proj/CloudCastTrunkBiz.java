/*
 * Drives one cloud-cast projection session on a remote renderer through CloudCastControl and
 * passes every result on to DlnaProjMgr. start either posts an immediate tracking result or sends
 * a play request, and failed requests are retried up to DlnaProjCfgs.reqRetryCnt() times.
 * onProjReqComplete and onProjSucc then start polling loops for state, progress, volume, media
 * info and phone player info, and each loop reschedules itself on the shared MyHandler. Playback
 * commands cancel the stored query callback of the matching kind and push its next poll back by a
 * full interval. closeObj removes every pending poll and clears the error list and the callback
 * set.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import playerinfo.PlayerInfoSync;

import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoReq;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.AdPlayGuard;
import com.youku.multiscreen.CloudCastControl;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.ErrorReporter;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_action;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_currentPosition;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_getVolume;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_mediaInfo;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;
import com.yunos.tvhelper.youku.dlna.biz.metadata.DlnaMetadata;

import java.util.ArrayList;
import java.util.List;

public class CloudCastTrunkBiz implements ProjTrunkBiz {
    // Dop播放信息是否已获取成功
    public volatile boolean updateDopPlayerInfoSuc = false;

    // 进度未变化时用于模拟播放进度
    public long lastPosition = 0;
    /**
     * lastPosition holds the last distinct positive progress read from the renderer. mockPosition
     * starts equal to it and is advanced by updatePlayerProg while repeated reads return the same
     * value. Both are zeroed on each start.
     */
    public long mockPosition = 0;

    // 每次投屏请求的错误码
    public List<String> mErrCodes = new ArrayList<String>();

    /**
     * Holds every scheduled poll and retry as a delayed message. Handler's no-argument constructor
     * binds it to the looper of the thread that constructs this object, so handleMessage runs
     * there.
     */
    public CloudCastTrunkBiz.MyHandler mHandler = new MyHandler(this);

    // 回调集合
    public DlnaCbs mCbs;

    /**
     * Taken from the projection API at construction. The session's device, URL, mode and duration
     * are read from it throughout, and closeObj sets it to null.
     */
    public DlnaPublic.DlnaProjReq mReq;

    public CloudCastTrunkBiz() {
        LogEx.i(tag(), "hit");

        mReq = DlnaApiBu.api().proj().req();
        mCbs = new DlnaCbs();
    }

    @Override
    public void closeObj() {
        LogEx.i(tag(), "hit");

        // Removes every queued poll and retry first, so no queued message calls back into this
        // object after its request and callbacks are released.
        mHandler.reset();
        mErrCodes.clear();

        // The null check lets closeObj run a second time without failing on mCbs.
        if (null != mCbs) {
            mCbs.closeObj();
            mCbs = null;
        }

        mReq = null;
    }

    @Override
    public void start() {
        // Resets the progress simulation for each attempt, including retries that re-enter start
        // from REQ_RETRY. mErrCodes is not cleared here, so it gains one entry per attempt across
        // retries.
        this.lastPosition = 0;
        this.mockPosition = 0;

        if (mReq.isTracking()) {
            // 追踪状态不需要开启播放
            LogEx.i(tag(), "will tracking");

            // Tracking an existing session sends no play request. It only points CloudCastControl
            // at the device and posts TRACKING with zero delay, whose handler reports code 0 with
            // text "0" on the handler's looper.
            CloudCastControl.setDeviceUuid(mReq.mDev.getDeviceUuid());
            mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.TRACKING, 0);
        } else {
            // 发起播放请求
            CloudCastControl.startPlay(mReq.mDev, mReq.mUrl,
                    DlnaMetadata.getInst().getMetadata(), 0, 0, new DlnaCb_action(
                            mCbs) {
                        private void handleResult(int errCode) {
                            // Every outcome is recorded, success included, so mErrCodes.size()
                            // equals the number of attempts so far.
                            mErrCodes.add(String.valueOf(errCode));

                            if (0 == errCode) {
                                LogEx.i(tag(), "req succ");
                            }
                            else if (-602 == errCode || -601 == errCode) {
                                LogEx.i(tag(), "req failed errCode -2");
                            } else if (mErrCodes.size() - 1 < DlnaProjCfgs.reqRetryCnt()) {
                                LogEx.i(tag(), "err: " + errCode + ", req cnt: "
                                        + mErrCodes.size() + ", will retry: true");

                                CloudCastTrunkBiz.this.mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.REQ_RETRY,
                                        DlnaProjCfgs.reqRetryInterval());
                                // Returns so that an attempt being retried is never reported as a
                                // final result.
                                return;
                            } else {
                                LogEx.i(tag(), "err: " + errCode + ", req cnt: "
                                        + mErrCodes.size() + ", will retry: false");
                            }

                            if (-602 == errCode || -601 == errCode) {
                                ErrorReporter.getInstance().report(false, -1, -993000, errCode, "cloud cast start failed");
                            } else {
                                // Success and exhausted retries both reach here. The text holds
                                // every attempt's code joined by spaces, e.g. a failure with code
                                // 5 followed by a success gives "5 0".
                                DlnaProjMgr.getInst().onProjReqResult(errCode,
                                        TextUtils.join(" ", mErrCodes));
                            }
                        }

                        @Override
                        public void new_failure(int code) {
                            handleResult(code);
                        }

                        @Override
                        public void new_success() {
                            handleResult(0);
                        }
                    }.run());
        }
    }

    @Override
    public void play() {
        // 关闭查询状态的定时器
        if (null != mDlnaCb_stat) {
            mDlnaCb_stat.cancel();
        }

        // Together with the cancel call above, drops any queued state poll and schedules the next
        // one a full interval after the command, so the next query comes after the command rather
        // than before it.
        mHandler.cancelCallIf(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_STAT);
        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_STAT,
                DlnaProjCfgs.updatePlayerStatInterval());


        CloudCastControl.play(null);

        // Reports PLAYING at once instead of waiting for the next poll, but only when the API
        // already treats player state as ready.
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            DlnaProjMgr.getInst().onPlayerStat(DlnaPublic.DlnaPlayerStat.PLAYING);
        }
    }

    @Override
    public void seek(int progress) {
        // 关闭查询播放进度的定时器
        if (null != mDlnaCb_pos) {
            mDlnaCb_pos.cancel();
        }

        // Same pattern as play, applied to progress: the next progress poll comes one interval
        // after the seek.
        mHandler.cancelCallIf(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_PROG);
        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_PROG,
                DlnaProjCfgs.updatePlayerProgInterval());

        // 调整播放进度
        CloudCastControl.seek(progress, null);
        // The optimistic report passes the requested progress unchanged. lastPosition and
        // mockPosition are left alone and change only on the next poll.
        if (DlnaProjMgr.getInst().isPlayerProgReady()) {
            DlnaProjMgr.getInst().onPlayerProg(progress);
        }
    }

    @Override
    public void pause() {
        // 关闭查询状态的定时器
        if (null != mDlnaCb_stat) {
            mDlnaCb_stat.cancel();
        }

        // As in play, with PAUSED_PLAYBACK as the optimistic state.
        mHandler.cancelCallIf(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_STAT);
        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_STAT,
                DlnaProjCfgs.updatePlayerStatInterval());


        CloudCastControl.pause(null);
        if (DlnaApiBu.api().proj().isPlayerStatReady()){
            DlnaProjMgr.getInst().onPlayerStat(DlnaPublic.DlnaPlayerStat.PAUSED_PLAYBACK);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (null != mDlnaCb_volume) {
            mDlnaCb_volume.cancel();
        }

        mHandler.cancelCallIf(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_VOLUME);
        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_VOLUME,
                DlnaProjCfgs.updatePlayerVolumeInterval());

        CloudCastControl.setVolume(volume, null);
        // Unlike play and pause, the requested volume is reported with no readiness check and
        // without constrainDlnaVolume.
        DlnaProjMgr.getInst().onPlayerVolume(volume);
    }

    @Override
    public void stop() {
        // Only sends the stop command. No poll is cancelled or rescheduled, so a stopped state
        // reaches the manager only through the state poll.
        CloudCastControl.stop(null);
    }

    @Override
    public void onProjReqComplete() {
        // Starts the state and progress loops. Each call queries once and reschedules itself, so
        // the loops run until closeObj resets the handler; progress does not loop for live
        // sessions.
        LogEx.i(tag(), "hit");

        // 定时更新播放状态和进度
        updatePlayerStat();
        updatePlayerProg();
    }

    /**
     * 投屏请求成功
     */
    @Override
    public void onProjSucc() {
        LogEx.i(tag(), "hit");

        // Volume and media-info polling start only after success, not when the request completes.
        updatePlayerVolume();
        updatePlayerMediaInfo();

        // 更新手机播放状态
        updateDopPlayerInfo();
        // Cleared after the first DOP request is sent; mDopReqListener sets it true when a reply
        // succeeds.
        updateDopPlayerInfoSuc = false;

        PlayerInfoSync.reset();
    }

    /**
     * Maps each MethodType to a message whose what is the enum ordinal. The class is static and
     * holds an explicit back reference, mThis, which every handled message calls into.
     */
    public static class MyHandler extends Handler {

        public enum MethodType {
            TRACKING,
            REQ_RETRY,
            UPDATE_PLAYER_STAT,
            UPDATE_PLAYER_PROG,
            UPDATE_PLAYER_VOLUME,
            UPDATE_PLAYER_MEDIAINFO,
            UPDATE_DOP_PLAYER_INFO,;
        }

        public CloudCastTrunkBiz mThis;

        public MyHandler(CloudCastTrunkBiz biz) {
            AssertEx.logic(null != biz);
            mThis = biz;
        }

        /**
         * Removes only queued messages of this type; a message already being handled is
         * unaffected.
         */
        public void cancelCallIf(CloudCastTrunkBiz.MyHandler.MethodType type) {
            removeMessages(type.ordinal());
        }

        /**
         * The varargs array is attached as msg.obj, but handleMessage never reads it. The delay is
         * in milliseconds, as sendMessageDelayed requires.
         */
        public void delayCall(CloudCastTrunkBiz.MyHandler.MethodType type, int delay, Object... obj) {
            Message msg = obtainMessage(type.ordinal(), obj);
            sendMessageDelayed(msg, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any what outside the enum's ordinal range would throw ArrayIndexOutOfBoundsException
            // here.
            CloudCastTrunkBiz.MyHandler.MethodType type = CloudCastTrunkBiz.MyHandler.MethodType.values()[msg.what];

            if (CloudCastTrunkBiz.MyHandler.MethodType.TRACKING == type) {
                DlnaProjMgr.getInst().onProjReqResult(0, "0");
            } else if (CloudCastTrunkBiz.MyHandler.MethodType.REQ_RETRY == type) {
                // A retry re-runs the whole start path, including the tracking check and the
                // position reset.
                mThis.start();
            } else if (CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_STAT == type) {
                mThis.updatePlayerStat();
            } else if (CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_PROG == type) {
                mThis.updatePlayerProg();
            } else if (CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_VOLUME == type) {
                mThis.updatePlayerVolume();
            } else if (CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_MEDIAINFO == type) {
                mThis.updatePlayerMediaInfo();
            } else if (CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_DOP_PLAYER_INFO == type) {
                mThis.updateDopPlayerInfo();
            }
        }

        /**
         * Cancels every MethodType, leaving no poll or retry queued.
         */
        public void reset() {
            CloudCastTrunkBiz.MyHandler.MethodType[] types = CloudCastTrunkBiz.MyHandler.MethodType.values();
            for (int i = 0; i < types.length; ++i) {
                removeMessages(types[i].ordinal());
            }
        }

    };

    /**
     * Forwards uri, metadata and duration separately, each only if valid (non-empty string,
     * positive duration), and ignores failures. Reschedules itself every
     * updatePlayerMediaInfoInterval whatever the reply.
     */
    public final void updatePlayerMediaInfo() {
        CloudCastControl.getMediaInfo(new DlnaCb_mediaInfo(mCbs) {
            private void handleResult(String uri, String metaData, long duration) {
                if (StrUtil.isValidStr(uri)) {
                    DlnaProjMgr.getInst().onPlayerUri(uri);
                } else {
                    LogEx.i(tag(), "empty uri");
                }

                if (StrUtil.isValidStr(metaData)) {
                    DlnaProjMgr.getInst().onPlayerMetadata(metaData);
                } else {
                    LogEx.i(tag(), "empty metadata");
                }

                if (duration > 0) {
                    DlnaProjMgr.getInst().onPlayerDuration(duration);
                } else {
                    LogEx.i(tag(), "invalid duration");
                }
            }

            @Override
            public void new_failure(int code) {
            }

            @Override
            public void new_success(String uri, String metaData, long duration) {
                handleResult(uri, metaData, duration);
            }
        }.run());

        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_MEDIAINFO,
                DlnaProjCfgs.updatePlayerMediaInfoInterval());
    }

    /**
     * Same self-rescheduling pattern for volume. The callback is stored in mDlnaCb_volume so
     * setVolume can cancel it, and the reported value goes through constrainDlnaVolume.
     */
    public final void updatePlayerVolume() {
        CloudCastControl.getVolume(mDlnaCb_volume = new DlnaCb_getVolume(mCbs) {

            private void handleResult(int volume) {
                DlnaProjMgr.getInst().onPlayerVolume(DlnaPublic.constrainDlnaVolume(volume));
            }

            @Override
            public void new_failure(int code) {
            }

            @Override
            public void new_success(int volume) {
                handleResult(volume);
            }

        }.run());

        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_VOLUME,
                DlnaProjCfgs.updatePlayerVolumeInterval());
    }

    /**
     * For live sessions nothing is queried, and because the reschedule sits inside this branch,
     * the progress loop ends after this call.
     */
    public final void updatePlayerProg() {
        boolean live = mReq.mMode.mIsLive;

        if (!live) {
            CloudCastControl.getPosition(mDlnaCb_pos = new DlnaCb_currentPosition(
                    mCbs) {
                private void handleResult(long progress) {
                    // A non-positive position is not reported and re-enables ads through
                    // AdPlayGuard; any positive position disables them.
                    if (progress <= 0) {
                        AdPlayGuard.getInstance().setAdDisabled(false);
                        LogEx.i(tag(), "skip progress: "
                                + progress);
                    } else {
                        AdPlayGuard.getInstance().setAdDisabled(true);
                        // Positions past the request's duration are clamped to that duration.
                        if (progress > mReq.mDuration) {
                            progress = mReq.mDuration;
                        }
                        // A new value, or the first one since start, resets both trackers. A
                        // repeated value means the renderer's position has not moved, so the
                        // mocked position is used instead.
                        if (0 == lastPosition || lastPosition != progress) {
                            lastPosition = progress;
                            mockPosition = progress;
                        } else {
                            int playSpeed = 100;
                            if(DlnaProjMgr.haveInst() && DlnaProjMgr.getInst().getPlayerStat() == DlnaPublic.DlnaPlayerStat.PLAYING) {
                                playSpeed = DlnaProjMgr.getInst().getPlayerPlaySpeed();
                                if(0 == playSpeed) {
                                    playSpeed = 100;
                                }
                                // Advances by one poll interval scaled by the speed percent, e.g.
                                // interval 2000 at speed 150 gives 2000*150/100 = 3000, and speed
                                // 0 counts as 100. When the state is not PLAYING, the mocked value
                                // is reported again unchanged.
                                mockPosition += DlnaProjCfgs.updatePlayerProgInterval() * playSpeed / 100;
                            }
                            progress = mockPosition;
                        }
                        // The long is narrowed to int for the manager.
                        DlnaProjMgr.getInst().onPlayerProg((int) progress);
                    }
                }

                @Override
                public void new_failure(int code) {
                }

                @Override
                public void new_success(long currentSeconds) {
                    handleResult(currentSeconds);
                }
            }.run());

            mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_PROG,
                    DlnaProjCfgs.updatePlayerProgInterval());
        }
    }

    /**
     * Latest query callbacks, replaced on each poll so play, pause, seek and setVolume can cancel
     * the current one.
     */
    public DlnaCb_currentPosition mDlnaCb_pos;
    public DlnaCb_getVolume mDlnaCb_volume;
    public DlnaCb_transportState mDlnaCb_stat;

    public final void updatePlayerStat() {
        CloudCastControl.getTransportState(mDlnaCb_stat = new DlnaCb_transportState(
                mCbs) {

            private void handleResult(String playerStat) {
                DlnaPublic.DlnaPlayerStat stat = DlnaPublic.DlnaPlayerStat.safeValueOf(playerStat);

                // For devices whose manufacturer string equals the one checked (ignoring case),
                // TRANSITIONING is reported as PLAYING.
                if (mReq.mDev.getManufacturer().equalsIgnoreCase("Corporation 2.0") && DlnaPublic.DlnaPlayerStat.TRANSITIONING == stat){
                    stat = DlnaPublic.DlnaPlayerStat.PLAYING;
                }
                DlnaProjMgr.getInst().onPlayerStat(stat);
            }

            @Override
            public void new_failure(int code) {
                // A failed query reports NONE by passing NONE's own name through safeValueOf.
                handleResult(DlnaPublic.DlnaPlayerStat.NONE.name());
            }

            @Override
            public void new_success(String playerStat) {
                handleResult(playerStat);
            }
        }.run());

        mHandler.delayCall(CloudCastTrunkBiz.MyHandler.MethodType.UPDATE_PLAYER_STAT,
                DlnaProjCfgs.updatePlayerStatInterval());
    }

    /**
     * On success it sets the flag and pushes the reply into PlayerInfoSync. For a device whose
     * model description contains the checked marker, mSupportPlayspeed is forced true first.
     * Failures are only logged.
     */
    public DlnaDef.IDopReqListener<DopGetPlayerInfoRespExt> mDopReqListener = new DlnaDef.IDopReqListener<DopGetPlayerInfoRespExt>() {
        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq baseDopReq, final DopGetPlayerInfoRespExt baseDopResp) {
            LogEx.i(tag(), "player info, dop succ");

            updateDopPlayerInfoSuc = true;
            if(mReq.mDev.getModelDescription().contains("RENRETRA_DONGLE")){
                baseDopResp.mSupportPlayspeed = true;
            }
            PlayerInfoSync.update(baseDopResp);
        }

        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq baseDopReq, DlnaDef.DopReqErrCode errCode) {
            LogEx.w(tag(), "player info, dop failed: " + errCode);
        }
    };

    public final void updateDopPlayerInfo() {
        // A missing device, or one reporting version 2, gets no DOP polling at all.
        if(mReq.mDev == null || 2 == mReq.mDev.getVersion()) {
            return;
        }
        // The loop continues only while sendRequest accepts the request; a single false return
        // ends it.
        if(DlnaOpenPlatform.getInstance().sendRequest(mReq.mDev, new DopGetPlayerInfoReq(), DopGetPlayerInfoRespExt.class, mDopReqListener)) {
            mHandler.delayCall(MyHandler.MethodType.UPDATE_DOP_PLAYER_INFO, DlnaProjCfgs.updateDopPlayerInfoInterval());
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
