// Stands in for the Youku player SDK's event listener (com.youku.youkuplayer), not served: the
// callbacks the player makes; each does nothing unless overridden.
package com.youku.youkuplayer;

import com.youku.playerservice.axp.playinfo.PlayInfoResult;

public abstract class YKEventListener {
    public void onDataReady(PlayInfoResult result) {
    }

    public void onDataFail(int error, String msg, Object data) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onRealVideoStart() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onComplete() {
    }

    public void onError(int errorCode) {
    }

    public void onStartLoading() {
    }

    public void onEndLoading() {
    }

    public void onPositionChange(int position) {
    }
}
