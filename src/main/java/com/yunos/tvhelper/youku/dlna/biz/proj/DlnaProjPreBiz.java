/*
 * Runs the preparation steps before projecting to a DLNA device, then reports a combined success
 * flag and message to DlnaProjMgr. The steps run in a chain: optionally stop the device,
 * optionally wait, optionally query its transport state, then check that the DLNA engine is
 * started. Each step stores a result string and calls the next step from its completion path.
 * mParam decides which steps really run: tracking requests skip stop, delay and check, while
 * others use the branding settings for the request's device. closeObj cancels pending runnables
 * and async callbacks.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.MultiScreen;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_action;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import java.util.ArrayList;
import java.util.List;

public class DlnaProjPreBiz {

    public final DlnaBranding_preBiz mParam;
    /**
     * The request is captured once at construction and is used for the device UUID in both async
     * calls.
     */
    public final DlnaPublic.DlnaProjReq mReq = DlnaApiBu.api().proj().req();
    /**
     * Owns the async callbacks created by stop and checkAvail, and is closed and nulled in
     * closeObj.
     */
    public DlnaCbs mCbs;
    /**
     * Each step stores "succ", "ignore", "timeout" or "failed <hResult>" here.
     */
    public String mStopResult;
    public String mCheckAvailResult;
    /**
     * Stays null when the availability check fails, because the engine check is then never
     * reached.
     */
    public String mEngineResult;
    /**
     * Makes start a one-shot call.
     */
    public boolean mCanRun = true;

    public DlnaProjPreBiz() {
        LogEx.i(tag(), "hit, tracking: " + mReq.isTracking());

        if (mReq.isTracking()) {
            mParam = new DlnaBranding_preBiz();
            mParam.stop = false;
            mParam.delay = false;
            mParam.checkAvail = false;
        } else {
            mParam = DlnaApiBu.api().branding().preBiz(mReq.mDev);
        }

        mCbs = new DlnaCbs();
    }

    public final void checkAvail() {
        LogEx.i(tag(), "hit");

        if (mParam.checkAvail) {
            // Each outcome (failure, success, timeout) ends in onCheckAvailResult, which moves the
            // chain on.
            DlnaCb_transportState cb = new DlnaCb_transportState(mCbs) {
                @Override
                public void new_failure(int hResult) {
                    onCheckAvailResult(false, "failed " + hResult);
                }

                @Override
                public void new_success(String result) {
                    LogEx.i(DlnaProjPreBiz.this.tag(), "state: " + result);

                    onCheckAvailResult(true, "succ");
                }

                @Override
                public void onTimeout() {
                    // The base timeout handling runs before the timeout is reported.
                    super.onTimeout();

                    onCheckAvailResult(false, "timeout");
                }
            };

            cb.setTimeout(DlnaProjCfgs.preBizCheckAvailTimeout());

            // The current client must be set before the async call so that the query goes to the
            // requested device.
            MultiScreen.setCurrentClient(mReq.mDev.getDeviceUuid());

            MultiScreen.getTransportStateAsync(cb.run());

        } else {
            onCheckAvailResult(true, "ignore");
        }
    }

    public final void checkEngineStart() {
        boolean start = DlnaEntry.getInst().isStart();

        LogEx.i(tag(), "hit, engine start: " + start);

        // The engine state alone decides the final success once availability has passed.
        mEngineResult = start ? "succ" : "failed";

        notifyPreBizResult(start);
    }

    public void closeObj() {
        LogEx.i(tag(), "hit");

        // Removing both runnables keeps a pending start or delayed check from running after close.
        LegoApp.handler().removeCallbacks(mDelayRunnable);
        LegoApp.handler().removeCallbacks(mStartRunnable);

        // The null check means a second closeObj does not close mCbs again.
        if (mCbs != null) {
            mCbs.closeObj();
            mCbs = null;
        }
    }

    public final void notifyPreBizResult(boolean succ) {
        List<String> msgs = new ArrayList<String>();

        // Both the stop and availability results must already be set, but the engine result is
        // optional. Example: stop skipped and check timed out gives "Stop ignore | CheckAvail
        // timeout" with succ false.
        AssertEx.logic(StrUtil.isValidStr(mStopResult));
        msgs.add("Stop " + mStopResult);

        AssertEx.logic(StrUtil.isValidStr(mCheckAvailResult));
        msgs.add("CheckAvail " + mCheckAvailResult);

        if (StrUtil.isValidStr(mEngineResult)) {
            msgs.add("EngineStart " + mEngineResult);
        }

        String msg = TextUtils.join(" | ", msgs);

        LogEx.i(tag(), "succ: " + succ + ", msg: " + msg);

        DlnaProjMgr.getInst().onProjPreBizResult(succ, msg);
    }

    public final void onCheckAvailResult(boolean succ, String result) {
        AssertEx.logic(StrUtil.isValidStr(result));

        LogEx.i(tag(), "hit, check avail result: " + result);

        mCheckAvailResult = result;

        // On success the engine check decides the final result; on failure the chain ends here
        // without an engine check.
        if (succ) {
            checkEngineStart(); // next work

        } else {
            notifyPreBizResult(false);
        }
    }

    /**
     * The delay step's continuation; it is posted when a delay is configured and called directly
     * when it is not.
     */
    public Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            LogEx.i(tag(), "hit");

            checkAvail(); // next work
        }
    };

    public final void onStopResult(String result) {
        AssertEx.logic(StrUtil.isValidStr(result));

        LogEx.i(tag(), "hit, stop result: " + result + ", delay: " + mParam.delay);

        mStopResult = result;

        if (mParam.delay) {
            // With delay the check runs later on the handler; without it, the check runs
            // synchronously inside onStopResult.
            LegoApp.handler().postDelayed(mDelayRunnable, DlnaProjCfgs.preBizDelayDuration());

        } else {
            mDelayRunnable.run();
        }
    }

    /**
     * The first step of the chain, posted by start.
     */
    public Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            LogEx.i(tag(), "hit");

            stop(); // next work
        }
    };

    public void start() {
        LogEx.i(tag(), "hit, param: " + JSON.toJSONString(mParam));

        // A second call fails the assertion, so one instance runs the chain at most once.
        AssertEx.logic("duplicated called", mCanRun);
        mCanRun = false;

        // run asynchronously on the handler
        LegoApp.handler().post(mStartRunnable);
    }

    public final void stop() {
        LogEx.i(tag(), "hit, need stop: " + mParam.stop);

        if (mParam.stop) {
            // Every outcome ends in onStopResult, so the chain continues even when stopping fails
            // or times out.
            DlnaCb_action cb = new DlnaCb_action(mCbs) {
                @Override
                public void new_failure(int hResult) {
                    onStopResult("failed " + hResult);
                }

                @Override
                public void new_success() {
                    onStopResult("succ");
                }

                @Override
                public void onTimeout() {
                    super.onTimeout();

                    onStopResult("timeout");
                }
            };

            cb.setTimeout(DlnaProjCfgs.preBizStopTimeout());

            // Targets the request's device before the async stop.
            MultiScreen.setCurrentClient(mReq.mDev.getDeviceUuid());

            MultiScreen.stopAsync(cb.run());
        } else {
            // Skipping stop still records a result, because notifyPreBizResult asserts that
            // mStopResult is set.
            onStopResult("ignore");
        }
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
