/*
 * Records how long playback ran in HD3_HBR quality and sums that time for the current day.
 * Play-end monitor points in that format become TimeHistory entries in a static list shared by all
 * instances. Each added entry rewrites the whole list as JSON to a cache file. init reloads that
 * file once per process, keeping only entries from the last 24 hours. getPlayTimeS then adds up
 * the entries whose timestamp falls inside an hour window of today.
 */
package com.youku.playerservice.axp.modules;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import b.c.e.a.a.a_2;

import com.alibaba.fastjson.JSON;
import com.youku.playerservice.axp.item.Quality;
import com.youku.playerservice.axp.utils.CacheUtil;
import com.youku.playerservice.axp.utils.Logger;
import com.youku.playerservice.axp.utils.TLogUtil;
import com.youku.vpm.ITrack;
import com.youku.vpm.OnPlayerTrackListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 统计用户高码率播放时间
 */

public class HbrTimeModule extends OnPlayerTrackListener {
    public static final String TAG = "HbrTimeModule";

    public static final long DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * Shared across instances: onStop adds to it and the static methods read it, with no locking.
     */
    public static final List<TimeHistory> mHistoryList = new ArrayList<>();

    public final Context mContext;

    public static volatile boolean mIsInited = false;

    public HbrTimeModule(Context context) {
        mContext = context;
    }

    /**
     * Returns whole seconds: entries of 5000 and 4500 ms sum to 9500 ms, which integer division
     * turns into 9. An entry counts only when its timeMillis lies between today's start hour and
     * end hour, both inclusive. When playerSource is non-empty, the entry's playerSource must also
     * equal it.
     */
    public static int getPlayTimeS() {
        int playTime = 0;    //ms
        try {
            String playerSource = a_2.c().a("axp_hbr_play_time", "playerSource", "");
            String validHbrTime = a_2.c().a("axp_hbr_play_time", "validHbrTime", "0_19");
            // The value is split on "_" into start and end hours, so "0_19" means local midnight
            // to 19:00 today. A malformed value throws, and the empty catch then returns whatever
            // was summed so far, which is 0 at this point.
            String[] time = validHbrTime.split("_");

            int start = Integer.parseInt(time[0]);
            int end = Integer.parseInt(time[1]);
            long curDay = getCurDayMs();
            long startMs = curDay + start * 60 * 60 * 1000;
            long endMs = curDay + end * 60 * 60 * 1000;
            Logger.d(TAG, "start=" + startMs + "  end=" + endMs);

            for (TimeHistory history : mHistoryList) {
                if (!TextUtils.isEmpty(playerSource) && !TextUtils.equals(playerSource, history.playerSource)) {
                    continue;
                }
                long timeMillis = history.timeMillis;
                if (timeMillis >= startMs && timeMillis <= endMs) {
                    playTime += history.playTime;
                }
            }
        } catch (Exception e) {
        }

        return playTime / 1000;   //s
    }

    /**
     * Today's midnight in the device's default time zone, as epoch milliseconds.
     */
    public static long getCurDayMs() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * mIsInited is set before the file is read, so a failed or empty read is not retried later in
     * the process. A null parse result leaves the list unchanged.
     */
    public static void init(Context context) {
        try {
            if (mIsInited) {
                return;
            }

            mIsInited = true;

            String json = CacheUtil.readFile(context.getCacheDir().getAbsolutePath() + "/axp_hbr_playtime");
            List<TimeHistory> timeHistories = JSON.parseArray(json, TimeHistory.class);
            if (timeHistories == null) {
                return;
            }

            long cur = System.currentTimeMillis();
            for (TimeHistory history : timeHistories) {
                if ((cur - history.timeMillis) < DAY_MS) {   //保存最近24小时的信息
                    mHistoryList.add(history);
                }
            }
        } catch (Exception e) {
            TLogUtil.loge(TAG, Log.getStackTraceString(e));
        }
    }

    public void onStart(Context context) {
        init(context);
    }

    /**
     * Entries of 3000 ms or less are dropped, and the file is rewritten only when an entry is
     * added.
     */
    public void onStop(TimeHistory history) {
        if (history.playTime > 3000) {  //播放时长大于3秒
            mHistoryList.add(history);
            String json = JSON.toJSONString(mHistoryList);
            String absolutePath = mContext.getCacheDir().getAbsolutePath();
            CacheUtil.write(json, absolutePath + "/axp_hbr_playtime");
            Logger.d(TAG, "写文件");
        }
    }

    @Override
    public void onMonitorPoint(ITrack track, String type, Result result) {
        if ("onePlay".equals(type)) {
            String playType = result.getDimension("playType");
            Double beginStage = result.getMeasure("beginStage");
            if ("begin".equals(playType)
                    && beginStage != null && beginStage == 2.0) {   //2.0播放开始
                onStart(mContext);
            } else if ("end".equals(playType)) {
                String videoFormat = result.getDimension("videoFormat");
                // Only plays whose videoFormat equals the HD3_HBR description are recorded,
                // stamped with the current time at play end.
                if (Quality.HD3_HBR.getDescription().equals(videoFormat)) {
                    TimeHistory history = new TimeHistory();
                    history.vvId = result.getDimension("vvId");
                    history.timeMillis = System.currentTimeMillis();
                    history.playerSource = result.getDimension("playerSource");
                    history.playTime = result.getMeasure("playTime");
                    onStop(history);
                }
            }
        }
    }

    public static class TimeHistory {
        public String vvId;
        public long timeMillis;
        public String playerSource;
        public double playTime;

        private TimeHistory() {
        }
    }
}
