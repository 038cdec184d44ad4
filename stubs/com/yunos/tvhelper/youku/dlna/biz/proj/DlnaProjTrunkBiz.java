// Stands in for the TV helper's DLNA projection trunk (DlnaProjTrunkBiz), which drives a device over the
// multiscreen SDK's UPnP stack: no such stack runs here (see MultiScreen), so a request ends failed with
// the stack's error and the player controls reach no device.
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.os.Handler;
import android.os.Looper;

import com.youku.multiscreen.MultiScreen;

public class DlnaProjTrunkBiz implements ProjTrunkBiz {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mReqFailed = new Runnable() {
        @Override
        public void run() {
            DlnaProjMgr.getInst().onProjReqResult(MultiScreen.ERR_NO_STACK, String.valueOf(MultiScreen.ERR_NO_STACK));
        }
    };

    @Override
    public void closeObj() {
        mHandler.removeCallbacks(mReqFailed);
    }

    @Override
    public void start() {
        mHandler.post(mReqFailed);
    }

    @Override
    public void play() {
    }

    @Override
    public void seek(int progress) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onProjReqComplete() {
    }

    @Override
    public void onProjSucc() {
    }
}
