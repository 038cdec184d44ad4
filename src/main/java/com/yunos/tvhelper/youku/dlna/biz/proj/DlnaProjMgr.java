/*
 * Drives one projection of media to a DLNA or cloud-cast device as a state machine held in mStat.
 * start moves from IDLE to STARTING and runs a pre-check stage, which cloud devices skip. When
 * that stage succeeds, a trunk stage is built, and the manager moves to PLAYING once
 * onProjReqResult arrives. Player reports fill mPlayerAttrs, decide when the projection counts as
 * successful, and arm delayed checks on MyHandler that end it if the player stays stopped or shows
 * a foreign URI. Every exit goes through reset, which tears down both stages, clears player state,
 * keeps the old request in mPreReq and notifies listeners.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopDanmakuToggleReq;
import com.renretra.lib.dlnaopenplatform.biz.DopDanmakuToggleResp;
import com.renretra.lib.dlnaopenplatform.biz.DopSetPlayerSpeedReq;
import com.renretra.lib.dlnaopenplatform.biz.DopSetPlayerSpeedResp;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.UrlEncodeUtil;
import com.youku.multiscreen.AdPlayGuard;
import com.youku.multiscreen.CloudCastNFC;
import com.youku.multiscreen.CloudMultiScreenCmdMgr;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.support.api.OTTVideoInfo;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.command.DopChangeLanReq;
import com.yunos.tvhelper.support.api.command.DopChangeLanResp;
import com.yunos.tvhelper.support.api.command.DopChangeQualityReq;
import com.yunos.tvhelper.support.api.command.DopChangeQualityResp;
import com.yunos.tvhelper.support.api.command.DopSetPlayListReq;
import com.yunos.tvhelper.support.api.command.DopSetPlayListResp;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.branding.DlnaBranding;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class DlnaProjMgr implements DlnaPublic.IDlnaProj {

    /**
     * Instance field initializers, including mConnListener, mHandler and mPlayerAttrs, run before
     * this body, so the listener registered below already exists.
     */
    private DlnaProjMgr() {
        LogEx.i(tag(), "hit");
        mListeners = new DlnaProjListeners();

        /**
         * 默认需要显示鉴权对话框
         */
        mIsNeeShowPayment = true;

        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    // If the network is not available, reset the projection.
    public ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(final ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            // A connectivity type that NetUtils reports as unavailable ends an active projection
            // with NO_NETWORK; reset does nothing while IDLE, so changes between projections have
            // no effect.
            if (!NetUtils.isConnExAvailable(type)) {
                reset(DlnaPublic.DlnaProjExitReason.NO_NETWORK);
            }
        }
    };

    /**
     * Receives the outcome of the request sent by setPlaySpeed; both outcomes are only logged, and
     * the PLAYSPEED attribute changes only through onPlayerPlaySpeed.
     */
    public DlnaDef.IDopReqListener<DopSetPlayerSpeedResp> mDopReqListener_playSpeed = new DlnaDef.IDopReqListener<DopSetPlayerSpeedResp>() {
        @Override
        public void onDopReqSucc(final DopComDef.BaseDopReq req, final DopSetPlayerSpeedResp resp) {
            LogEx.i(tag(), "playspeed dop succ: " + resp);
        }

        @Override
        public void onDopReqFailed(final DopComDef.BaseDopReq req, final DlnaDef.DopReqErrCode code) {
            LogEx.w(tag(), "playspeed dop failed: " + code);
        }
    };

    /**
     * Receives the outcome of changeQuality requests; the result is only logged, so mPlayerAttrs
     * changes only when the player later reports a definition.
     */
    public DlnaDef.IDopReqListener<DopChangeQualityResp> mDopReqListener_changeQuality = new DlnaDef.IDopReqListener<DopChangeQualityResp>() {
        @Override
        public void onDopReqSucc(final DopComDef.BaseDopReq req, final DopChangeQualityResp resp) {
            LogEx.i(tag(), "change quality dop succ: " + resp);
        }

        @Override
        public void onDopReqFailed(final DopComDef.BaseDopReq req, final DlnaDef.DopReqErrCode code) {
            LogEx.w(tag(), "change quality dop failed: " + code);
        }
    };

    /**
     * Receives the outcome of changeLanguage requests; the result is only logged, and LANGUAGE
     * changes only through onPlayerLanguage.
     */
    public DlnaDef.IDopReqListener<DopChangeLanResp> mDopReqListener_changeLan = new DlnaDef.IDopReqListener<DopChangeLanResp>() {
        @Override
        public void onDopReqSucc(final DopComDef.BaseDopReq req, final DopChangeLanResp resp) {
            LogEx.i(tag(), "change quality dop succ: " + resp);
        }

        @Override
        public void onDopReqFailed(final DopComDef.BaseDopReq req, final DlnaDef.DopReqErrCode code) {
            LogEx.w(tag(), "change quality dop failed: " + code);
        }
    };

    /**
     * Receives the outcome of setDanmakuOn requests; the result is only logged and no player
     * attribute is touched.
     */
    public DlnaDef.IDopReqListener<DopDanmakuToggleResp> mDopReqListener_danmaku = new DlnaDef.IDopReqListener<DopDanmakuToggleResp>() {
        @Override
        public void onDopReqSucc(final DopComDef.BaseDopReq req, final DopDanmakuToggleResp resp) {
            LogEx.i(tag(), "danmaku dop succ: " + resp);
        }

        @Override
        public void onDopReqFailed(final DopComDef.BaseDopReq req, final DlnaDef.DopReqErrCode code) {
            LogEx.w(tag(), "danmaku dop failed: " + code);
        }
    };

    /**
     * Receives the outcome of setPlayList requests; both outcomes are only logged.
     */
    public DlnaDef.IDopReqListener<DopSetPlayListResp> mDopSetPlayListReqListener = new DlnaDef.IDopReqListener<DopSetPlayListResp>() {
        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq baseDopReq, DopSetPlayListResp dopSetPlayListResp) {
            LogEx.i(TAG, "setPlayList onDopReqSucc");
        }

        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq baseDopReq, DlnaDef.DopReqErrCode dopReqErrCode) {
            LogEx.i(TAG, "setPlayList onDopReqFailed");
        }
    };

    /**
     * Asserts that no instance exists, so calling createInst a second time without freeInstIf
     * trips the logic assertion.
     */
    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new DlnaProjMgr();
    }

    /**
     * mInst is cleared before closeObj runs, so haveInst already reports false during teardown;
     * with no instance the call does nothing.
     */
    public static void freeInstIf() {
        if (null != mInst) {
            final DlnaProjMgr inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    /**
     * Asserts that an instance exists; code that may run after freeInstIf should test haveInst
     * first.
     */
    public static DlnaProjMgr getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    /**
     * Adds request, outcome, ad and branding fields to the stat dictionary only while a projection
     * is active, because mReq is null when IDLE.
     */
    @Override
    public void addUtPropIf(Properties dlnaUtDict) {
        if (DlnaPublic.DlnaProjStat.IDLE != mStat) {
            mReq.mDev.toUtProp(dlnaUtDict, "dev_info");

            PropUtil.get(
                    dlnaUtDict,
                    "projreq_url", mReq.mUrl,
                    "projreq_mode", mReq.mMode.name(),
                    "projreq_scene", mReq.mScene.name(),
                    "projreq_title", mReq.mTitle,
                    "projreq_vid", mReq.mVid,
                    "projreq_showtitle", mReq.mShowTitle,
                    "projreq_showid", mReq.mShowId,

                    "projreq_duration", String.valueOf(mReq.mDuration),
                    "projreq_startpos", String.valueOf(mReq.mStartPos),
                    "projreq_stoppos", String.valueOf(mReq.mStopPos),
                    "projreq_definition", mReq.mDefinition,
                    "projreq_definition_inner_def", mReq.mDefinitionInnerDef,

                    "projreq_drmtype", String.valueOf(mReq.mDrmType),
                    "projreq_drmcopyrightkey", UrlEncodeUtil.encode(mReq.mDrmCopyrightKey),
                    "projreq_seq", String.valueOf(mReq.mReqSeq));

            PropUtil.get(
                    dlnaUtDict,
                    "proj_is_succ", String.valueOf(isPlayerStatReady() || isPlayerProgReady()),
                    "proj_is_app_foreground", String.valueOf(mIsForegroundReq),
                    "proj_online_dev_cnt", String.valueOf(DlnaApiBu.api().devs().devs().size()));

            // With no ad info, projad_url is reported as an empty string.
            String adurl = "";
            if (mReq.mAdInfo != null) {
                adurl = mReq.mAdInfo.url;
            }

            PropUtil.get(
                    dlnaUtDict,
                    "is_ad", AdPlayGuard.getInstance().shouldSkipAd() ? "1" : "0",
                    "projad_url", adurl
            );

            PropUtil.get(
                    dlnaUtDict,
                    "projreq_runtime_isvalidtick", String.valueOf(mReq.runtime().checkTick())
            );

            // The full runtime object is serialized as JSON only when its tick check fails, so the
            // dictionary carries that detail only in the failing case.
            if (!mReq.runtime().checkTick()) {
                PropUtil.get(
                        dlnaUtDict,
                        "projreq_runtime_info", JSON.toJSONString(mReq.runtime())
                );
            }

            DlnaBranding.getInst().addUtProp(mReq.mDev, dlnaUtDict);
        }
    }

    /**
     * Sends a language change to the device and commits a change_lan event only while PLAYING and
     * with a non-empty value; in any other case the call does nothing.
     */
    @Override
    public void changeLanguage(final String lan) {
        LogEx.i(tag(), "change lan: " + lan);

        if (DlnaPublic.DlnaProjStat.PLAYING == mStat && !TextUtils.isEmpty(lan)) {
            final DopChangeLanReq dopReq = new DopChangeLanReq();
            dopReq.lan = lan;
            DlnaOpenPlatform.getInstance().sendRequest(mReq.mDev, dopReq, DopChangeLanResp.class, mDopReqListener_changeLan);

            final Properties ut = new Properties();
            DlnaOpenPlatform.getInstance().commitEvent("change_lan", PropUtil.get(ut, "lan", lan));
        }
    }

    /**
     * Same gating as changeLanguage: only while PLAYING and with a non-empty quality; the response
     * goes to mDopReqListener_changeQuality.
     */
    @Override
    public void changeQuality(final String quality) {
        LogEx.i(tag(), "change quality: " + quality);

        if (DlnaPublic.DlnaProjStat.PLAYING == mStat && !TextUtils.isEmpty(quality)) {
            final DopChangeQualityReq dopReq = new DopChangeQualityReq();
            dopReq.quality = quality;
            DlnaOpenPlatform.getInstance().sendRequest(mReq.mDev, dopReq, DopChangeQualityResp.class, mDopReqListener_changeQuality);

            final Properties ut = new Properties();
            DlnaOpenPlatform.getInstance().commitEvent("change_quality", PropUtil.get(ut, "quality", quality));
        }
    }

    /**
     * Ends any projection with a null reason, so no exit stat or listener notification is
     * produced, then detaches from connectivity updates. Because mListeners becomes null, the
     * instance cannot be used afterwards.
     */
    public final void closeObj() {
        LogEx.i(tag(), "hit");

        reset(null);

        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE); // trigger event explicitly

        if (null != mListeners) {
            mListeners.closeObj();
            mListeners = null;
        }
    }

    /**
     * Ends the projection with DETACH_REQ; unlike stop, it neither calls mTrunkBiz.stop nor stops
     * cloud push content before reset.
     */
    @Override
    public void detach() {
        LogEx.i(tag(), "hit");

        reset(DlnaPublic.DlnaProjExitReason.DETACH_REQ);
    }

    /**
     * Returns what setOTTVideoInfo stored: null if nothing was set, or after reset cleared it.
     */
    @Override
    public OTTVideoInfo getOTTVideoInfo() {
        if (mOTTVideoInfo != null) {
            return mOTTVideoInfo;
        }

        return null;
    }

    /**
     * Each player getter returns the last value stored by the matching onPlayer method, or a
     * default ("", 0 or STOPPED) when the attribute was never reported or reset cleared it. The
     * casts rely on the types those methods store.
     */
    @Override
    public String getPlayerDefinition() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.DEFINITION;
        return isPlayerAttrAvail(data) ? (String) mPlayerAttrs.get(data) : "";
    }

    @Override
    public long getPlayerDuration() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.DURATION;
        // onPlayerDuration stores a Long, hence the Long cast here, while progress, volume and
        // speed are stored as Integer.
        return isPlayerAttrAvail(data) ? (Long) mPlayerAttrs.get(data) : 0;
    }

    @Override
    public String getPlayerLanguage() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.LANGUAGE;
        return isPlayerAttrAvail(data) ? (String) mPlayerAttrs.get(data) : "";
    }

    @Override
    public String getPlayerMetadata() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.METADATA;
        return isPlayerAttrAvail(data) ? (String) mPlayerAttrs.get(data) : "";
    }

    @Override
    public int getPlayerPlaySpeed() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.PLAYSPEED;
        // PLAYSPEED is removed when the player reports no speed support, so 0 here can also mean
        // the speed is unsupported.
        return isPlayerAttrAvail(data) ? (Integer) mPlayerAttrs.get(data) : 0;
    }

    @Override
    public int getPlayerProgress() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.PROGRESS;
        return isPlayerAttrAvail(data) ? (Integer) mPlayerAttrs.get(data) : 0;
    }

    @Override
    public DlnaPublic.DlnaPlayerStat getPlayerStat() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.STAT;
        // STOPPED is returned until the first stat arrives and again after reset.
        return isPlayerAttrAvail(data) ? (DlnaPublic.DlnaPlayerStat) mPlayerAttrs.get(data)
                : DlnaPublic.DlnaPlayerStat.STOPPED;
    }

    @Override
    public String getPlayerUri() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.URI;
        return isPlayerAttrAvail(data) ? (String) mPlayerAttrs.get(data) : "";
    }

    @Override
    public int getPlayerVolume() {
        final DlnaPublic.DlnaPlayerAttr data = DlnaPublic.DlnaPlayerAttr.VOLUME;
        return isPlayerAttrAvail(data) ? (Integer) mPlayerAttrs.get(data) : 0;
    }

    /**
     * Runs when the CHECK_PLAYER_KICKOUT delay expires without a matching URI cancelling it. The
     * PLAYING assertion holds because reset removes pending handler messages.
     */
    public final void handlePlayerKickout() {
        AssertEx.logic(DlnaPublic.DlnaProjStat.PLAYING == mStat);
        LogEx.i(tag(), "hit");

        reset(DlnaPublic.DlnaProjExitReason.PLAYER_KICKOUT);
    }

    /**
     * Runs when the CHECK_PLAYER_STOP delay expires. The configured completion flag only yields
     * PLAYER_COMPLETE if a successful stat was seen first; for example, a player that reports
     * STOPPED before any successful stat exits as PLAYER_TERMINATE even when the flag is true.
     */
    public final void handlePlayerStopped() {
        AssertEx.logic(DlnaPublic.DlnaProjStat.PLAYING == mStat);

        final boolean complete = DlnaProjCfgs.isPlayComplete();

        LogEx.i(tag(), "duration: " + mReq.mDuration + ", progress: " + getPlayerProgress() + ", complete: " + complete);

        DlnaPublic.DlnaProjExitReason reason;

        if (complete) {
            if (mIsPlayerStatReady) {
                LogEx.i(tag(), "player stat ready, treat as PLAYER_COMPLETE");
                reason = DlnaPublic.DlnaProjExitReason.PLAYER_COMPLETE;
            } else {
                LogEx.i(tag(), "player stat not ready, not treat as PLAYER_COMPLETE");
                reason = DlnaPublic.DlnaProjExitReason.PLAYER_TERMINATE;
            }

        } else {
            reason = DlnaPublic.DlnaProjExitReason.PLAYER_TERMINATE;
        }

        reset(reason);
    }

    @Override
    public boolean isPlayerAttrAvail(final DlnaPublic.DlnaPlayerAttr data) {
        return mPlayerAttrs.containsKey(data);
    }

    @Override
    public boolean isPlayerProgReady() {
        return mIsPlayerProgReady;
    }

    @Override
    public boolean isPlayerStatReady() {
        return mIsPlayerStatReady;
    }

    @Override
    public boolean needShowPayment() {
        return mIsNeeShowPayment;
    }

    /**
     * The first definition is stored even if empty; later values are stored and notified only when
     * non-empty and different ignoring case. For example, after "HD", a report of "hd" or "" is
     * ignored, while "SD" replaces it.
     */
    public void onPlayerDefinition(final String definition) {
        LogEx.d(tag(), "onPlayerDefinition: " + definition + ", caller: " + LogEx.getCaller());

        if (!mPlayerAttrs.containsKey(DlnaPublic.DlnaPlayerAttr.DEFINITION)
                || (!TextUtils.isEmpty(definition) && !definition
                .equalsIgnoreCase((String) mPlayerAttrs.get(DlnaPublic.DlnaPlayerAttr.DEFINITION)))) {
            mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.DEFINITION, definition);
            mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.DEFINITION);
        }
    }

    public void onPlayerDuration(final long duration) {
        // Same rule as definition: the first duration is always kept, and later ones only when
        // positive and different. For example, 0 then 5400 updates the value, and a later 0 is
        // ignored.
        if (!mPlayerAttrs.containsKey(DlnaPublic.DlnaPlayerAttr.DURATION)
                || (duration > 0 && duration != (Long) mPlayerAttrs.get(DlnaPublic.DlnaPlayerAttr.DURATION))) {
            LogEx.i(tag(), "duration: " + duration + ", caller: " + LogEx.getCaller());

            mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.DURATION, duration);
            mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.DURATION);
        }
    }

    public void onPlayerLanguage(final String lan) {
        LogEx.d(tag(), "onPlayerLanguage: " + lan + ", caller: " + LogEx.getCaller());

        if (!mPlayerAttrs.containsKey(DlnaPublic.DlnaPlayerAttr.LANGUAGE)
                || (!TextUtils.isEmpty(lan) && !lan.equalsIgnoreCase((String) mPlayerAttrs.get(DlnaPublic.DlnaPlayerAttr.LANGUAGE)))) {
            mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.LANGUAGE, lan);
            mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.LANGUAGE);
        }
    }

    /**
     * Notifies METAUPDATE without storing anything, so isPlayerAttrAvail(METAUPDATE) stays false.
     */
    public void onPlayerMetaUpdate() {
        mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.METAUPDATE);
    }

    public void onPlayerMetadata(final String metadata) {
        // Only the first metadata report is stored and notified; later ones are dropped until
        // reset clears the map.
        if (!mPlayerAttrs.containsKey(DlnaPublic.DlnaPlayerAttr.METADATA)) {
            LogEx.i(tag(), "metadata: " + metadata + ", caller: " + LogEx.getCaller());

            mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.METADATA, metadata);
            mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.METADATA);
        }
    }

    public void onPlayerPlaySpeed(final boolean support, final int speed) {
        LogEx.d(tag(), "support playspeed: " + support + ", playspeed: " + speed
                + ", caller: " + LogEx.getCaller());

        // Ignored while IDLE. Listeners are notified even when the attribute was just removed, so
        // they must check isPlayerAttrAvail before reading the speed.
        if (DlnaPublic.DlnaProjStat.IDLE != mStat) {
            if (support) {
                mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.PLAYSPEED, speed);
            } else {
                mPlayerAttrs.remove(DlnaPublic.DlnaPlayerAttr.PLAYSPEED);
            }

            mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.PLAYSPEED);
        }
    }

    /**
     * The first positive progress marks progress as ready and runs onProjSucc once per projection,
     * because only reset clears the flag.
     */
    public void onPlayerProg(final int progress) {
        AssertEx.logic(DlnaPublic.DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player progress: " + progress + ", caller: " + LogEx.getCaller());

        if (!mIsPlayerProgReady && progress > 0) {
            mIsPlayerProgReady = true;

            LogEx.i(tag(), "player progress ready");

            onProjSucc(DlnaPublic.DlnaProjSuccReason.PROG);
        }

        // handle stop position
        if (mReq.mStopPos > 0 && progress > mReq.mStopPos) {
            // Example: with mStopPos 1200, a progress of 1201 ends the projection as
            // PLAYER_COMPLETE, but only once stat is ready; before that the stop position is
            // ignored.
            if (mIsPlayerStatReady) {
                LogEx.i(tag(), "skip end for stop pos: " + mReq.mStopPos);
                reset(DlnaPublic.DlnaProjExitReason.PLAYER_COMPLETE);
            } else {
                LogEx.i(tag(), "player stat not ready, ignore skip end for stop pos");
            }
        }

        // If the stop-position check above reset the projection, mStat is now IDLE, so the
        // progress is not stored into the already cleared map.
        if (DlnaPublic.DlnaProjStat.IDLE != mStat) {
            mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.PROGRESS, progress);
            mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.PROGRESS);
        }
    }

    public void onPlayerStat(final DlnaPublic.DlnaPlayerStat stat) {
        AssertEx.logic(DlnaPublic.DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player stat: " + stat + ", caller: " + LogEx.getCaller());

        // The first stat whose mIsStatSucc is set marks stat as ready and runs onProjSucc once per
        // projection.
        if (!mIsPlayerStatReady && stat.mIsStatSucc) {
            mIsPlayerStatReady = true;

            LogEx.i(tag(), "player stat ready");

            onProjSucc(DlnaPublic.DlnaProjSuccReason.STAT);
        }

        // A STOPPED or NONE stat arms a single delayed stop check, and repeated reports do not
        // push its deadline back. Any other stat cancels the check, so only a stop lasting the
        // delay from checkPlayerStopDuration ends the projection.
        if (DlnaPublic.DlnaPlayerStat.STOPPED == stat || DlnaPublic.DlnaPlayerStat.NONE == stat) {
            if (!mHandler.isPendingCall(MyHandler.MethodType.CHECK_PLAYER_STOP)) {
                final int duration = DlnaProjCfgs.checkPlayerStopDuration(stat);
                mHandler.delayCall(MyHandler.MethodType.CHECK_PLAYER_STOP, duration);
            }
        } else {
            mHandler.cancelCall(MyHandler.MethodType.CHECK_PLAYER_STOP);
        }

        mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.STAT, stat);
        mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.STAT);
    }

    public void onPlayerUri(final String uri) {
        AssertEx.logic(DlnaPublic.DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player uri: " + uri + ", caller: " + LogEx.getCaller());

        // Both URLs are UTF-8 decoded and compared ignoring case, so differences in
        // percent-encoding or letter case do not count as a mismatch. A decoding error leaves the
        // flag false.
        boolean cond_reqUrl_playerUri_match = false;

        try {
            final String reqUrl_decode = java.net.URLDecoder.decode(
                    mReq.mUrl, "UTF-8");

            final String playerUri_decode = java.net.URLDecoder.decode(uri, "UTF-8");

            cond_reqUrl_playerUri_match = reqUrl_decode.equalsIgnoreCase(playerUri_decode);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            LogEx.w(tag(), "url decode failed: " + e.toString());
        }

        // Until the player has reported the requested URL once, mismatches are ignored. After
        // that, a mismatch arms a one-shot kickout check and a match cancels it, so only a foreign
        // URI that lasts the configured delay triggers handlePlayerKickout.
        if (!mHaveExpectedUri) {
            if (cond_reqUrl_playerUri_match) {
                LogEx.i(tag(), "have expected uri");
                mHaveExpectedUri = true;
            }

        } else {
            if (!cond_reqUrl_playerUri_match) {
                LogEx.w(tag(), "unexpected uri, maybe kickout");

                if (!mHandler.isPendingCall(MyHandler.MethodType.CHECK_PLAYER_KICKOUT)) {
                    final int duration = DlnaProjCfgs.checkPlayerKickoutDuration();
                    mHandler.delayCall(MyHandler.MethodType.CHECK_PLAYER_KICKOUT, duration);
                }
            } else {
                mHandler.cancelCall(MyHandler.MethodType.CHECK_PLAYER_KICKOUT);
            }
        }

        mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.URI, uri);
        mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.URI);
    }

    public void onPlayerVolume(final int volume) {
        AssertEx.logic(DlnaPublic.DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player volume: " + volume + ", caller: " + LogEx.getCaller());

        // Every volume report is stored and notified, even when the value is unchanged.
        mPlayerAttrs.put(DlnaPublic.DlnaPlayerAttr.VOLUME, volume);
        mListeners.notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr.VOLUME);
    }

    /**
     * Called during STARTING, directly by start for cloud devices. For other devices a
     * DlnaProjPreBiz exists and is closed here. On success it builds the trunk stage that matches
     * the device kind; on failure it resets with PRE_BIZ_FAILED.
     */
    public void onProjPreBizResult(final boolean isAvail, final String msg) {
        AssertEx.logic(DlnaPublic.DlnaProjStat.STARTING == mStat);
        SupportApiBu.api().tlog().logi(TAG, "result: " + isAvail + ", msg: " + msg);

        mUt.onProjPreResult(isAvail, msg);

        if (!mReq.mDev.isCloudDev()) {
            AssertEx.logic(mPreBiz != null);
            mPreBiz.closeObj();
            mPreBiz = null;
        }

        if (isAvail) {
            mUt.onProjReqStart();

            AssertEx.logic(mTrunkBiz == null);

            if (mReq.mDev.isCloudDev()) {
                mTrunkBiz = new CloudCastTrunkBiz();
            } else {
                mTrunkBiz = new DlnaProjTrunkBiz();
            }

            mTrunkBiz.start();
        } else {
            reset(DlnaPublic.DlnaProjExitReason.PRE_BIZ_FAILED);
        }
    }

    /**
     * Moves the projection from STARTING to PLAYING once the projection request has an outcome;
     * the retry error codes must be a valid string.
     */
    public void onProjReqResult(final int error, final String retryErrCodes) {
        AssertEx.logic(DlnaPublic.DlnaProjStat.STARTING == mStat);
        AssertEx.logic(StrUtil.isValidStr(retryErrCodes));

        SupportApiBu.api().tlog().logi(TAG, "onProjReqResult error: " + error + ", retry err codes: " + retryErrCodes);

        mUt.onProjReqResult(error, retryErrCodes);

        // PLAYING is set before the trunk stage and listeners are told, so that control calls
        // gated on PLAYING work and the PLAYING assertions in the onPlayer methods hold.
        mStat = DlnaPublic.DlnaProjStat.PLAYING;

        mTrunkBiz.onProjReqComplete();

        mListeners.notifyProjReqResult();

        // PLAYING is checked again because the trunk stage or a listener may have reset the
        // projection in the calls above. For tracking requests, a PLAYING stat is then fed through
        // onPlayerStat, which itself asserts PLAYING.
        if (DlnaPublic.DlnaProjStat.PLAYING == mStat && mReq.isTracking()) {
            onPlayerStat(DlnaPublic.DlnaPlayerStat.PLAYING);
        }
    }

    public final void onProjSucc(final DlnaPublic.DlnaProjSuccReason reason) {
        AssertEx.logic(null != reason);

        DlnaPublic.DlnaProjSuccMode mode;
        // When the first readiness flag turns true, the other is still false, so the XOR yields
        // STAT_OR_PROG. When the second turns true, both are set and the mode is STAT_AND_PROG.
        if (isPlayerStatReady() ^ isPlayerProgReady()) {
            mode = DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG;
        } else {
            mode = DlnaPublic.DlnaProjSuccMode.STAT_AND_PROG;
        }

        LogEx.i(tag(), "hit, reason: " + reason + ", mode: " + mode);

        mUt.onProjSucc(reason, mode);

        // Live requests act on the stat success alone; others wait until both stat and progress
        // have succeeded. Since each flag turns true once per projection, the start-position seek
        // and mTrunkBiz.onProjSucc run at most once.
        if (mReq.mMode.mIsLive ? DlnaPublic.DlnaProjSuccReason.STAT == reason
                : DlnaPublic.DlnaProjSuccMode.STAT_AND_PROG == mode) {
            seekToStartPosIf();

            mTrunkBiz.onProjSucc();
        }

        mListeners.notifyProjSucc(reason, mode);
    }

    @Override
    public void pause() {
        LogEx.i(tag(), "hit");

        // Forwarded to the trunk stage only while PLAYING; in STARTING or IDLE it does nothing.
        if (DlnaPublic.DlnaProjStat.PLAYING == mStat) {
            mTrunkBiz.pause();
        }
    }

    @Override
    public void play() {
        LogEx.i(tag(), "hit");

        if (DlnaPublic.DlnaProjStat.PLAYING == mStat) {
            mTrunkBiz.play();
        }
    }

    /**
     * The request of the most recently ended projection, set by reset; a later start keeps it
     * until that projection also ends.
     */
    @Override
    public DlnaPublic.DlnaProjReq preReq() {
        return mPreReq;
    }

    @Override
    public void registerListener(final DlnaPublic.IDlnaProjListener listener) {
        mListeners.registerListener(listener);
    }

    @Override
    public DlnaPublic.DlnaProjReq req() {
        // Valid only while STARTING or PLAYING, since reset sets mReq to null.
        AssertEx.logic(null != mReq);
        return mReq;
    }

    public final void reset(final DlnaPublic.DlnaProjExitReason reason) {
        // Does nothing while IDLE, so repeated resets and resets on an idle manager have no
        // effect.
        if (DlnaPublic.DlnaProjStat.IDLE != mStat) {
            LogEx.i(tag(), "hit, stat: " + mStat + ", exit reason: " + reason);

            AdPlayGuard.getInstance().setAdDisabled(false);

            mOTTVideoInfo = null;

            // The exit stat is recorded here because mUt is closed further down.
            if (null != reason) {
                mUt.onProjExit(reason);
            }

            mStat = DlnaPublic.DlnaProjStat.IDLE;

            // mReq moves to mPreReq so preReq() still shows the ended request; the open-platform
            // cancel below therefore has to use mPreReq.mDev.
            mPreReq = mReq;
            mReq = null;

            if (null != mUt) {
                mUt.closeObj();
                mUt = null;
            }

            DlnaOpenPlatform.getInstance().cancelRequests(mPreReq.mDev);

            if (null != mPreBiz) {
                mPreBiz.closeObj();
                mPreBiz = null;
            }

            if (null != mTrunkBiz) {
                mTrunkBiz.closeObj();
                mTrunkBiz = null;
            }

            mPlayerAttrs.clear();

            // Clearing these flags makes the next projection's first successful stat and first
            // positive progress count as readiness again.
            mIsPlayerStatReady = false;
            mIsPlayerProgReady = false;
            mHaveExpectedUri = false;

            // Dropping pending stop and kickout checks keeps handlePlayerStopped and
            // handlePlayerKickout from running while IDLE, where their PLAYING assertions would
            // fail.
            mHandler.reset();

            // Listeners are notified last, so they see IDLE, a null req and an empty attribute
            // map.
            if (null != reason) {
                mListeners.notifyProjExit(reason);
            }

            // A device search starts after every reset of an active projection, including a
            // null-reason reset from closeObj.
            DlnaApiBu.api().devs().search();
        }
    }

    @Override
    public void seek(int progress) {
        LogEx.i(tag(), "hit, prog: " + progress);

        if (DlnaPublic.DlnaProjStat.PLAYING == mStat) {
            // Example: with mDuration 3600 and an offset of 10, the cap is 3590, so seek(4000)
            // becomes seek(3590). Negative targets are dropped, including when the cap itself is
            // negative.
            final int duration = mReq.mDuration - DlnaProjCfgs.constrainSeekProgOffset();
            if (progress > duration) {
                LogEx.i(tag(), "constrain prog to: " + duration);
                progress = duration;
            }

            if (progress >= 0) {
                mTrunkBiz.seek(progress);
            }
        }
    }

    /**
     * Called from onProjSucc. It seeks the trunk stage to mStartPos unless the request is live,
     * the start position is not positive, or the device's ext info reports start-position support.
     */
    public final void seekToStartPosIf() {
        LogEx.i(tag(), "hit, start pos: " + mReq.mStartPos);

        if (mReq.mMode.mIsLive) {
            LogEx.i(tag(), "skip for live");

        } else if (mReq.mStartPos <= 0) {
            LogEx.i(tag(), "skip for 0 start pos");

        } else if (mReq.mDev.getExtInfo().support_start_pos > 0) {
            LogEx.i(tag(), "skip for support start pos");

        } else {
            mTrunkBiz.seek(mReq.mStartPos);
        }
    }

    @Override
    public void setDanmakuOn(final boolean on) {
        LogEx.i(tag(), "hit, danmaku on: " + on);

        // Requires PLAYING and a device whose ext info reports DANMAKU greater than 0; otherwise
        // no request is sent and no event is committed.
        if (DlnaPublic.DlnaProjStat.PLAYING == mStat
                && mReq.mDev.getExtInfo().DANMAKU > 0) {

            final DopDanmakuToggleReq dopReq = new DopDanmakuToggleReq();
            dopReq.toggle = on;

            DlnaOpenPlatform.getInstance().sendRequest(mReq.mDev, dopReq, DopDanmakuToggleResp.class, mDopReqListener_danmaku);

            final Properties ut = new Properties();
            DlnaOpenPlatform.getInstance().commitEvent("danmaku_toggle",
                    PropUtil.get(ut, "toggle", String.valueOf(on)));
        }
    }

    /**
     * reset does not touch this flag, so its value carries over to later projections; it starts as
     * true.
     */
    @Override
    public void setNeedShowPayment(boolean needShowPayment) {
        mIsNeeShowPayment = needShowPayment;
    }

    /**
     * reset clears this value, so it has to be set again for each projection.
     */
    public void setOTTVideoInfo(OTTVideoInfo videoInfo) {
        mOTTVideoInfo = videoInfo;
    }

    /**
     * Has no state check but reads mReq, so it may only be called while a projection is active.
     * The episode list is sent as a JSON string.
     */
    @Override
    public void setPlayList(ArrayList<DlnaPublic.EpisodeInfo> episodeInfos) {
        DopSetPlayListReq dopSetPlayListReq = new DopSetPlayListReq();
        dopSetPlayListReq.vid = mReq.mVid;
        dopSetPlayListReq.showid = mReq.mShowId;
        dopSetPlayListReq.episodeInfos = JSON.toJSONString(episodeInfos);
        DlnaOpenPlatform.getInstance().sendRequest(mReq.mDev, dopSetPlayListReq, DopSetPlayListResp.class, mDopSetPlayListReqListener);
    }

    @Override
    public void setPlaySpeed(final int speed) {
        LogEx.i(tag(), "hit, speed: " + speed);

        // Only positive speeds are sent, and only while PLAYING.
        if (DlnaPublic.DlnaProjStat.PLAYING == mStat && speed > 0) {
            final DopSetPlayerSpeedReq dopReq = new DopSetPlayerSpeedReq();
            dopReq.speed = speed;

            DlnaOpenPlatform.getInstance().sendRequest(mReq.mDev, dopReq, DopSetPlayerSpeedResp.class, mDopReqListener_playSpeed);

            final Properties ut = new Properties();
            DlnaOpenPlatform.getInstance().commitEvent("set_playspeed",
                    PropUtil.get(ut, "playspeed", String.valueOf(speed)));
        }
    }

    @Override
    public void setVolume(final int volume) {
        LogEx.i(tag(), "hit, volume: " + volume);

        // The volume is clamped by DlnaPublic.constrainDlnaVolume before it reaches the trunk
        // stage.
        if (DlnaPublic.DlnaProjStat.PLAYING == mStat) {
            mTrunkBiz.setVolume(DlnaPublic.constrainDlnaVolume(volume));
        }
    }

    @Override
    public void start(final DlnaPublic.DlnaProjReq req) {
        // Any running projection ends with NEW_REQ before the new request is checked, so even an
        // invalid request stops the current one and leaves the manager IDLE.
        reset(DlnaPublic.DlnaProjExitReason.NEW_REQ);

        if (null == req || !req.checkValid()) {
            LogEx.e(tag(), "invalid req");
            return;
        }

        req.setUsed();

        SupportApiBu.api().tlog().logi(TAG, "req:" + req.toString());

        AssertEx.logic(DlnaPublic.DlnaProjStat.IDLE == mStat);
        mStat = DlnaPublic.DlnaProjStat.STARTING;

        // The foreground state captured here is reported later as proj_is_app_foreground.
        mIsForegroundReq = AppStatObserver.getInst().isAppForeground();

        AssertEx.logic(null == mReq);
        mReq = req;

        AssertEx.logic(null == mUt);
        mUt = new DlnaProjUt();
        mUt.onProjPreStart();

        // Cloud devices skip the pre stage: onProjPreBizResult runs synchronously and creates and
        // starts the trunk stage before listeners receive notifyProjReqStart below.
        if (mReq.mDev.isCloudDev()) {
            onProjPreBizResult(true, "");
        } else {

            if (CloudMultiScreenCmdMgr.isInitialized()) { // 停止当前云端推送的内容
                CloudMultiScreenCmdMgr.getInstance().stop();
            }

            AssertEx.logic(null == mPreBiz);
            mPreBiz = new DlnaProjPreBiz();
            mPreBiz.start();
        }

        mListeners.notifyProjReqStart();
    }

    @Override
    public DlnaPublic.DlnaProjStat stat() {
        return mStat;
    }

    @Override
    public void stop() {
        LogEx.i(tag(), "hit");

        // The trunk stage is told to stop before reset, because reset closes it and sets it to
        // null. Cloud push content and NFC state are reset even when no projection was active.
        if (DlnaPublic.DlnaProjStat.IDLE != mStat) {
            if (mTrunkBiz != null) {
                mTrunkBiz.stop();
            }
        }

        if (CloudMultiScreenCmdMgr.isInitialized()) { // 停止当前云端推送的内容
            CloudMultiScreenCmdMgr.getInstance().stop();
        }
        reset(DlnaPublic.DlnaProjExitReason.STOP_REQ);

        if (CloudCastNFC.isInstanceCreated()) {
            CloudCastNFC.getInstance().reset();
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    @Override
    public void unregisterListenerIf(final DlnaPublic.IDlnaProjListener listener) {
        mListeners.unregisterListenerIf(listener);
    }

    /**
     * Created through Handler's no-argument constructor, so it uses the Looper of the thread that
     * builds the manager, and the delayed checks run on that thread.
     */
    public MyHandler mHandler = new MyHandler(this);

    /**
     * Message what codes are MethodType ordinals, and isPendingCall, cancelCall, delayCall and
     * reset all use these codes, so handleMessage maps them back through values().
     */
    public static class MyHandler extends Handler {

        public DlnaProjMgr mThis;

        public enum MethodType {
            // @formatter:off
            CHECK_PLAYER_STOP,
            CHECK_PLAYER_KICKOUT,
            // @formatter:on
        }

        public MyHandler(final DlnaProjMgr thiz) {
            AssertEx.logic(null != thiz);
            mThis = thiz;
        }

        public void cancelCall(final MethodType type) {
            removeMessages(type.ordinal());
        }

        /**
         * The optional args are placed in Message.obj, but handleMessage never reads them.
         */
        public void delayCall(final MethodType type, final int delay, final Object... args) {
            sendMessageDelayed(obtainMessage(type.ordinal(), args), delay);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            final MethodType type = MethodType.values()[msg.what];

            if (MethodType.CHECK_PLAYER_STOP == type) {
                mThis.handlePlayerStopped();

            } else if (MethodType.CHECK_PLAYER_KICKOUT == type) {
                mThis.handlePlayerKickout();
            }
        }

        public boolean isPendingCall(final MethodType type) {
            return hasMessages(type.ordinal());
        }

        /**
         * Removes pending messages of every MethodType, so no stop or kickout check survives a
         * reset.
         */
        public void reset() {
            for (final MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }
    }

    /**
     * The single instance, set by createInst and cleared by freeInstIf.
     */
    public static DlnaProjMgr mInst;
    public String TAG = "DlnaProjMgr";
    public OTTVideoInfo mOTTVideoInfo;
    public boolean mIsNeeShowPayment;

    /**
     * Moves from IDLE to STARTING in start and from STARTING to PLAYING in onProjReqResult; only
     * reset returns it to IDLE.
     */
    public DlnaPublic.DlnaProjStat mStat = DlnaPublic.DlnaProjStat.IDLE;
    public DlnaPublic.DlnaProjReq mReq;
    public DlnaPublic.DlnaProjReq mPreReq;
    public DlnaProjUt mUt;
    public DlnaProjPreBiz mPreBiz;
    public ProjTrunkBiz mTrunkBiz;
    /**
     * Values are typed per attribute: String for definition, language, metadata and URI; Long for
     * DURATION; Integer for progress, volume and speed; DlnaPlayerStat for STAT. The getters'
     * casts depend on this.
     */
    public HashMap<DlnaPublic.DlnaPlayerAttr, Object> mPlayerAttrs = new HashMap<DlnaPublic.DlnaPlayerAttr, Object>();
    /**
     * The readiness flags are each set at most once per projection, by onPlayerStat and
     * onPlayerProg, and cleared only by reset.
     */
    public boolean mIsPlayerStatReady;
    public boolean mIsPlayerProgReady;

    public DlnaProjListeners mListeners;
    /**
     * Becomes true once the player has reported the requested URL; it enables kickout detection in
     * onPlayerUri.
     */
    public boolean mHaveExpectedUri;
    public boolean mIsForegroundReq;
}
