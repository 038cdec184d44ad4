/*
 * Tracks what a DLNA device is currently playing, through one process-wide instance managed by the
 * static create, free and get methods. start checks that the device is in the online device list,
 * stores the device and listener, resets the result and creates a fresh callback set. It then
 * chains three async MultiScreen queries: transport state, then media info, then duration. Any
 * failure, or the end of the chain, calls commitResult. commitResult clears the session through
 * stop and then tells the listener either the result or the failure.
 */
package com.yunos.tvhelper.youku.dlna.biz.tracking;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_duration;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_mediaInfo;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;

public class DlnaTracking implements DlnaPublic.IDlnaTracking {

    /**
     * Holds the single instance; it is null until createInst and again after freeInstIf.
     */
    public static DlnaTracking mInst;

    public static void createInst() {
        // createInst may not be called twice unless freeInstIf runs in between.
        AssertEx.logic(null == mInst);
        mInst = new DlnaTracking();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            final DlnaTracking inst = mInst;
            // The static field is cleared before closeObj runs, so haveInst already reports false
            // while the instance shuts down.
            mInst = null;
            inst.closeObj();
        }
    }

    public static DlnaTracking getInst() {
        // Callers must check haveInst first when the instance may not exist.
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    public Client mDev;

    public DlnaPublic.IDlnaTrackingListener mListener;

    /**
     * Filled in by the media-info and duration callbacks, replaced with a new object on each
     * successful start, and set to null by stop.
     */
    public DlnaPublic.DlnaTrackingResult mResult = new DlnaPublic.DlnaTrackingResult();

    /**
     * Passed to each async callback created below, and closed and dropped by stop.
     */
    public DlnaCbs mCbs;

    private DlnaTracking() {
        LogEx.i(tag(), "hit");
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");

        stop();
    }

    public final void commitResult() {
        LogEx.i(tag(), "hit");

        AssertEx.logic(null != mDev);
        // Device, listener and result are copied into locals because the stop call below sets all
        // three fields to null; the listener is only called once the session has ended.
        final Client dev = mDev;

        AssertEx.logic(null != mListener);
        final DlnaPublic.IDlnaTrackingListener listener = mListener;

        AssertEx.logic(null != mResult);
        final DlnaPublic.DlnaTrackingResult result = mResult;

        stop();

        // The result is reported only when the media-info step stored a valid uri; otherwise the
        // listener gets a failure even if the duration query succeeded.
        if (!StrUtil.isValidStr(result.uri)) {
            listener.onTrackingFailed(dev);
        } else {
            listener.onTrackingResult(dev, result);
        }
    }

    @Override
    public boolean start(Client dev, DlnaPublic.IDlnaTrackingListener listener) {
        AssertEx.logic(null != dev);
        AssertEx.logic(null != listener);

        // Any earlier session is ended first, so its callbacks and listener are dropped before new
        // state is set.
        stop();

        boolean sucess = true;

        // A device missing from the online list makes start return false, with the tracker left
        // idle by the stop call above.
        if (!DlnaApiBu.api().devs().devs().contains(dev)) {
            sucess = false;

            LogEx.w(tag(), "not online dev");
        }

        if (sucess) {
            mDev = dev;
            mListener = listener;
            mResult = new DlnaPublic.DlnaTrackingResult();

            // The MultiScreen queries below take no device argument, so this device is made the
            // current client first.
            MultiScreen.setCurrentClient(dev.getDeviceUuid());

            mCbs = new DlnaCbs();

            // Starts the chain: transport state, then media info, then duration, then
            // commitResult.
            trackPlayerStat();
        }

        return sucess;
    }

    @Override
    public void stop() {
        // A null device marks the idle state, so a repeated stop from start, commitResult or
        // closeObj does nothing.
        if (null != mDev) {
            LogEx.i(tag(), "hit");

            mDev = null;
            mListener = null;
            mResult = null;

            if (null != mCbs) {
                mCbs.closeObj();
                mCbs = null;
            }
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }

    public final void trackDuration() {
        LogEx.i(tag(), "hit");

        // On failure the result keeps whatever the media-info step stored, and is still committed.
        MultiScreen.getMediaDurationAsync(new DlnaCb_duration(mCbs) {

            @Override
            public void new_failure(int code) {
                commitResult();
            }

            @Override
            public void new_success(long duration) {
                // The long duration is narrowed to int before it is stored.
                mResult.duration = (int) duration;

                commitResult();
            }

        }.run());
    }

    public final void trackPlayerMediaInfo() {
        LogEx.i(tag(), "hit");

        MultiScreen.getMediaInfoAsync(new DlnaCb_mediaInfo(mCbs) {

            @Override
            public void new_failure(int code) {
                commitResult();
            }

            @Override
            public void new_success(String uri, String metadata, long transportState) {
                LogEx.i(DlnaTracking.this.tag(), "player url: " + uri);
                LogEx.i(DlnaTracking.this.tag(), "player metadata: " + metadata);

                // An invalid uri leaves the result untouched, but the chain still goes on to the
                // duration query; commitResult then reports failure.
                if (!StrUtil.isValidStr(uri)) {
                    LogEx.w(DlnaTracking.this.tag(), "invalid uri");
                } else {
                    mResult.uri = uri;
                    mResult.metadata = metadata;
                    mResult.duration = (int) transportState;
                }

                trackDuration();
            }

        }.run());
    }

    public final void trackPlayerStat() {
        LogEx.i(tag(), "hit");

        MultiScreen.getTransportStateAsync(new DlnaCb_transportState(mCbs) {

            private void handleResult(String stat) {
                LogEx.i(DlnaTracking.this.tag(), "player stat: " + stat);
                // A query failure reaches here as a null state, so safeValueOf and mIsStatSucc
                // decide both cases.
                DlnaPublic.DlnaPlayerStat dps = DlnaPublic.DlnaPlayerStat.safeValueOf(stat);

                // When the state is not successful, tracking ends here and the media-info and
                // duration queries are skipped.
                if (!dps.mIsStatSucc) {
                    commitResult();
                } else {
                    trackPlayerMediaInfo();
                }
            }

            @Override
            public void new_failure(int code) {
                handleResult(null);
            }

            @Override
            public void new_success(String state) {
                handleResult(state);
            }

        }.run());
    }

}
