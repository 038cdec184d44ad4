/*
 * Sends a periodic memory heartbeat while playback runs. onStart schedules mTask on a timer
 * thread, first after 100 ms and then every 10 s, and starts fps sampling; onStop cancels both.
 * Each run gathers charging state, a player parameter, system and app memory figures and battery
 * level. It feeds free memory back into player parameters 5110 and 5111 and into SRManager. It
 * then reports the map to the player track as "onMemoryHeartbeatReport".
 */
package com.youku.playerservice.axp.modules;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import b.c.a.a_2;

import com.youku.alixplayer.IAlixPlayer;
import com.youku.playerservice.axp.utils.FpsWrap;
import com.youku.playerservice.axp.utils.Logger;
import com.youku.playerservice.axp.utils.SystemUtil;
import com.youku.playerservice.axp.utils.TimerWrap;
import com.youku.sr.manager.SRManager;
import com.youku.vpm.IPlayerTrack;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MemoryModule {

    public static final String TAG = "MemoryModule";

    // 每10秒上报一次
    public static final int HEARTBEAT_INTERVAL = 10000;
    public static final int INITIAL_INTERVAL = 100;

    public final Context mContext;
    public final IPlayerTrack mPlayerTrack;
    public final FpsWrap mFpsWrap = new FpsWrap();
    public final TimerWrap mTimer = new TimerWrap("Axp-MemoryModule-Thread");
    public final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            final Map<String, Object> map = new LinkedHashMap<>();
            // 100 stays in place when memory info is missing or total is 0, and that is what
            // SRManager then receives.
            double memoryPercent = 100;
            final boolean isCharging = SystemUtil.isCharging(mContext);
            map.put("isCharging", isCharging);
            String params = mPlayer.getParameterString(5112);
            if (!TextUtils.isEmpty(params)) {
                map.put("parameter", params);
            }
            ActivityManager.MemoryInfo memInfo = SystemUtil.getMemoryInfo(mContext);
            if (memInfo != null) {
                // Bytes are converted to MB; for example, 300 MB free of 6000 MB gives a
                // memoryPercent of 5.
                final double free = (memInfo.availMem / 1024.0 / 1024.0);
                final double total = (memInfo.totalMem / 1024.0 / 1024.0);
                map.put("freeMemory", free);
                if (total != 0) {
                    memoryPercent = (free / total) * 100;
                    map.put("freeMemoryPercent", memoryPercent);
                    params = String.format("footprint=%s;availablemem=%s;cpuusageofapp=;devicelevel=;changeleveltimes=;", memoryPercent, free);
                    mPlayer.setParameterString(5110, params);
                    if (Logger.DEBUG)
                        Logger.d(TAG, String.format("setParameterString 5110 %s", params));
                    // Each run below the threshold raises the warning count, which only resets in
                    // onStart. With a threshold of 0 this never fires.
                    if (memoryPercent != 0 && memoryPercent < getLowMemoryPercent()) {
                        mWarningTimes++;
                        params = String.format("warninglevel=%s;", mWarningTimes);
                        if (Logger.DEBUG)
                            Logger.d(TAG, String.format("setParameterString 5111 %s", params));
                        mPlayer.setParameterString(5111, params);
                    }
                }
            }
            map.put("warningTimes", mWarningTimes);
            if (mEnableMulti) {
                map.put("allMemoryInfo", a_2.a(mContext).a());
            }
            if (mEnableAppMem) {
                try {
                    Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
                    Debug.getMemoryInfo(memoryInfo);
                    // getTotalPss is in kilobytes, so dividing by 1024 gives MB; any Throwable
                    // just skips the field.
                    map.put("totalPss", memoryInfo.getTotalPss() / 1024.0);
                } catch (Throwable ignored) {
                }
            }

            final int battery = SystemUtil.getCapacity(mContext);
            int degraded = SRManager.getInstance().updateSRbyVpmInfo((int) memoryPercent, mWarningTimes, battery, isCharging ? 1 : 0);
            if (degraded > 0) {
                map.put("srVpmDegrade", degraded);
            }
            map.put("fps", (double) mFpsWrap.getFps());
            mPlayerTrack.onMsg("onMemoryHeartbeatReport", map);
        }
    };

    public int mWarningTimes;
    public boolean mEnableMulti;
    public boolean mEnableAppMem;
    public IAlixPlayer mPlayer;

    public MemoryModule(Context context, IPlayerTrack playerTrack) {
        mContext = context;
        mPlayerTrack = playerTrack;
    }

    /**
     * Returns the parsed value when the string is all digits, and 0 otherwise; a parse failure
     * also yields 0.
     */
    public static int getLowMemoryPercent() {
        try {
            String value = b.c.e.a.a.a_2.c().a("axp_memory", "free_memory_percent", "1");
            if (TextUtils.isDigitsOnly(value)) {
                return Integer.parseInt(value);
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    public void onStart(IAlixPlayer player) {
        // While the timer is running, repeated calls do nothing, so counters and flags are not
        // reset mid-session.
        if (mTimer.isRun()) {
            return;
        }
        // mPlayer is set before scheduling because the task reads it on every run.
        mPlayer = player;
        mWarningTimes = 0;
        mEnableMulti = "1".equals(b.c.e.a.a.a_2.c().a("axp_memory", "enable_multiplayer", "1"));
        mEnableAppMem = "1".equals(b.c.e.a.a.a_2.c().a("axp_memory", "enable_pss", "1"));
        mTimer.schedule(mTask, INITIAL_INTERVAL, HEARTBEAT_INTERVAL);
        mFpsWrap.start();
    }

    public void onStop() {
        mTimer.cancel();
        mFpsWrap.cancel();
    }

}
