/*
 * Central timing and completion rules for projection: fixed timeouts and retry settings, polling
 * intervals used as handler delays in milliseconds, and two checks on the current request's
 * progress. Polling intervals take the init config's position-change interval when that config
 * exists and reports isThird, and 2000 otherwise.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.youku.multiscreen.YkMultiscreenEntry;

public class DlnaProjCfgs {
    /**
     * 预处理业务时间超时
     */
    public static int preBizCheckAvailTimeout() {
        return 5000;
    }

    /**
     * 预处理业务关闭播放器需要延迟的时间
     */
    public static int preBizDelayDuration() {
        return 2500;
    }

    public static int preBizStopTimeout() {
        return 3000;
    }

    /**
     * 投屏重试策略策略: 次数
     */
    public static int reqRetryCnt() {
        return 1;
    }

    public static int reqRetryInterval() {
        return 3000;
    }

    /**
     * 轮询手机播放状态
     */
    public static int updateDopPlayerInfoInterval() {
        return 2000;
    }

    /**
     * 轮询播放器状态
     */
    public static int updatePlayerStatInterval() {
        int interval = null != YkMultiscreenEntry.getmInitConfig() && YkMultiscreenEntry
                .getmInitConfig().isThird() ? YkMultiscreenEntry.getmInitConfig()
                .getPositionChangeInterval() : 2000;
        // State polling drops to 600 until the API reports state ready. For example, with no
        // config and state not ready the result is 600; once ready it is 2000.
        return DlnaApiBu.api().proj().isPlayerStatReady() ? interval : 600;
    }

    /**
     * 轮询播放器进度
     */
    public static int updatePlayerProgInterval() {
        int interval = null != YkMultiscreenEntry.getmInitConfig() && YkMultiscreenEntry
                .getmInitConfig().isThird() ? YkMultiscreenEntry.getmInitConfig()
                .getPositionChangeInterval() : 2000;
        return DlnaApiBu.api().proj().isPlayerProgReady() ? interval : 600;
    }

    public static int updatePlayerVolumeInterval() {
        return null != YkMultiscreenEntry.getmInitConfig()
                && YkMultiscreenEntry.getmInitConfig().isThird() ? YkMultiscreenEntry
                .getmInitConfig().getPositionChangeInterval() : 2000;
    }

    /**
     * Media info shares the volume interval and never uses the 600 fallback.
     */
    public static int updatePlayerMediaInfoInterval() {
        return updatePlayerVolumeInterval();
    }

    /**
     * 判断视频是否播放完毕
     */
    public static boolean isPlayComplete() {
        boolean res = false;

        DlnaPublic.DlnaProjReq req = DlnaApiBu.api().proj().req();
        if (req.mDuration > 0) {
            int progress = DlnaApiBu.api().proj().getPlayerProgress();

            if (progress > 0) {
                // Playback counts as complete at 90% of the duration, or at one third for
                // durations up to 380000. E.g. duration 300000 with progress 100000 passes the
                // second test (100000 >= 300000/3), while duration 1000000 needs 900000. Zero
                // duration or zero progress gives false.
                if (progress >= 9 * req.mDuration / 10 || (req.mDuration <= 380000 && progress >= req.mDuration / 3)) {
                    res = true;
                }
            }
        }

        return res;
    }

    public static int constrainSeekProgOffset() {
        return 5000;
    }

    public static int checkPlayerKickoutDuration() {
        return 4500;
    }

    /**
     * 监测到投屏设备停止播放, 流程
     */
    public static int checkPlayerStopDuration(DlnaPublic.DlnaPlayerStat lastPlayerStatEx) {
        // Until state is ready the wait is 60000. Once ready and playback is not complete, STOPPED
        // waits 3000 and NONE 12000. Any other state fails the logic assertion and then falls
        // through to 0, as a complete playback does.
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            if (!DlnaProjCfgs.isPlayComplete()) {
                if (DlnaPublic.DlnaPlayerStat.STOPPED == lastPlayerStatEx)
                    return 3000;
                else if (DlnaPublic.DlnaPlayerStat.NONE == lastPlayerStatEx)
                    return 12000;
                else
                    AssertEx.logic(false);
            }
        } else {
            return 60000;
        }

        return 0;
    }

}
