package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

/**
 * Records the stages of one projection, from the pre-check to the exit, with the time each stage
 * took since the projection started. DlnaProjMgr makes one per request and closes it on exit.
 */
public class DlnaProjUt {
    private static final String TAG = "DlnaProjUt";

    private final long mStartTick = System.currentTimeMillis();

    private void log(String stage) {
        SupportApiBu.api().tlog().logi(TAG, stage + ", elapsed: " + (System.currentTimeMillis() - mStartTick));
    }

    public void onProjPreStart() {
        log("pre start");
    }

    public void onProjPreResult(boolean isAvail, String msg) {
        log("pre result: " + isAvail + ", msg: " + msg);
    }

    public void onProjReqStart() {
        log("req start");
    }

    public void onProjReqResult(int error, String retryErrCodes) {
        log("req result: " + error + ", retry err codes: " + retryErrCodes);
    }

    public void onProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
        log("succ, reason: " + reason + ", mode: " + mode);
    }

    public void onProjExit(DlnaPublic.DlnaProjExitReason reason) {
        log("exit, reason: " + reason);
    }

    public void closeObj() {
    }
}
