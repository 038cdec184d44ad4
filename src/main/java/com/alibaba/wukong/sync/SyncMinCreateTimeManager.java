/*
 * Process-wide singleton that records a minimum create time reported by sync, at most once per
 * 15-minute window. saveMinCreateTime drops missing or non-positive values and throttles on server
 * time, falling back to the device clock. It then hands the value to a registered
 * MinCreateTimeProcess or, if none is set, stores it per open id through setMinCreateTime.
 * getMinCreateTime reads that stored value back for the current open id.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.auth.MinCreateTimeModel;
import com.alibaba.wukong.utils.PrefsTools;
import com.selrovel.protocol.android.LWP;

public class SyncMinCreateTimeManager {

    /**
     * Double-checked locking; volatile makes other threads see a fully built instance.
     */
    public volatile static SyncMinCreateTimeManager mInstance;
    public MinCreateTimeProcess mMinCreateTimeProcess;

    public static final String PREF_KEY_MIN_CREATE_TIME = "pref_min_create_time_";

    /**
     * 15 * 60 * 1000 = 900000 ms, the least gap between two accepted saves.
     */
    public static final long MIN_CREATE_TIME_STEP = 15 * 60 * 1000;
    /**
     * Starts at 0, so the first valid save always passes the throttle.
     */
    public long mLastSaveTime = 0L;

    public static SyncMinCreateTimeManager getInstance() {
        if (null == mInstance) {
            synchronized (SyncMinCreateTimeManager.class) {
                if (null == mInstance) {
                    mInstance = new SyncMinCreateTimeManager();
                }
            }
        }
        return mInstance;
    }

    public void setSyncTimeProcess(MinCreateTimeProcess minCreateTimeProcess) {
        mMinCreateTimeProcess = minCreateTimeProcess;
    }

    /***
     * 保存最小创建时间
     *
     * @param tooLongToken 传给回调的标识
     * @param info         最小创建时间信息
     */
    public void saveMinCreateTime(String tooLongToken, MinCreateTimeModel info) {
        if (null == info
                || null == info.minCreateTime
                || info.minCreateTime <= 0L
                ) {
            TraceUtils.infoOnce("SyncMin", "Sync MinCreateTime is invalid", "base");
            return;
        }

        // A server time of 0 falls back to the device clock; e.g. last save at 1000000 and now
        // 1500000 gives 500000 < 900000, so the save is skipped.
        long now = LWP.currentServerTime();
        if (0L == now) {
            now = System.currentTimeMillis();
        }

        if (now - mLastSaveTime < MIN_CREATE_TIME_STEP) {
            //15min内不进行存储
            return;
        }
        // Set before the value is handed on, so the window starts even if setMinCreateTime later
        // stores nothing for want of an open id.
        mLastSaveTime = now;

        if (null != mMinCreateTimeProcess) {
            mMinCreateTimeProcess.syncMinCreateTimeUpdate(tooLongToken, info.minCreateTime);
        } else {
            setMinCreateTime(info.minCreateTime);
        }
    }

    public void setMinCreateTime(final long minCreateTime) {
        // The write runs on the WKManager executor, so a getMinCreateTime right after may still
        // return the older value.
        WKManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long uid = AuthService.getInstance().getOpenId();
                // An open id of 0 or below stores nothing; getMinCreateTime returns 0 in that case
                // too.
                if (0 < uid) {
                    String flowId = PREF_KEY_MIN_CREATE_TIME + uid;
                    PrefsTools.getInstance().setLong(flowId, minCreateTime);
                    TraceUtils.infoOnce("SyncMin", "Sync set minCreateTime v2:" + minCreateTime, "base");
                }
            }
        });
    }

    public long getMinCreateTime() {
        long time = 0;
        long uid = AuthService.getInstance().getOpenId();
        if (0 < uid) {
            String flowId = PREF_KEY_MIN_CREATE_TIME + uid;
            time = PrefsTools.getInstance().getLong(flowId, 0L);
            TraceUtils.infoOnce("SyncMin", "Sync getMinCreateTime:" + time, "base");
        }
        return time;
    }
}
