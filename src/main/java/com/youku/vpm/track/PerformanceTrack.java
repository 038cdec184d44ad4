/*
 * Turns player heartbeats into one play-performance report for a single playback. onRealVideoStart
 * arms the tracker once, recording battery level, start time and charging state. Each
 * onMemoryHeartbeatReport feeds its samples into the Value accumulators and may commit at once
 * when the remote flag is "1". commit, also called from onVVEnd, does nothing until the tracker is
 * armed, then builds dimensions and extras and hands them to VpmProxy for non-external tracks. The
 * Value accumulators are never reset in this class, so every commit reports statistics over all
 * heartbeats so far.
 */
package com.youku.vpm.track;

import android.os.SystemClock;
import android.text.TextUtils;

import b.c.e.a.a.a_2;

import com.youku.phone.boot.task.BootMonitorTask;
import com.youku.vpm.BaseTrack;
import com.youku.vpm.IVpmInfo;
import com.youku.vpm.data.ExtraMap;
import com.youku.vpm.data.ExtrasInfo;
import com.youku.vpm.data.ExtrasPlayerInfo;
import com.youku.vpm.framework.Table;
import com.youku.vpm.param.CustomParams;
import com.youku.vpm.proxy.VpmProxy;
import com.youku.vpm.utils.LogUtil;
import com.youku.vpm.utils.MapWrap;
import com.youku.vpm.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceTrack extends BaseTrack {
    public static final String TAG = "PerformanceTrack";

    /**
     * Set only in onRealVideoStart and never cleared here, so any later onRealVideoStart returns
     * early and commit stays enabled.
     */
    public volatile boolean mIsBegin = false;
    /**
     * Latches: a heartbeat or start can set it to true, but nothing here sets it back to false.
     */
    public volatile boolean mIsCharging = false;

    public double mFreeMemory;
    public double mFreeMemoryPercent;
    public final Value totalPss;
    /** fps */
    public final Value fps;

    public String mCurPlayerPerformance;
    /**
     * warningTimes is overwritten by each heartbeat, while downLevelInfo and srVpmDegrade take
     * only positive readings, so they keep the last positive value seen.
     */
    public int warningTimes;
    public int downLevelInfo;
    public int srVpmDegrade;

    /**
     * Sampled from this player's own "parameter" string in each heartbeat.
     */
    public final Value playerCoreThread;
    public final Value playerCoreMem;
    public final Value playerBufferSize;
    public final Value downloaderThread;
    public final Value downloaderMem;
    public final Value oprThread;
    public final Value oprMem;
    public final Value pcdnThread;
    public final Value pcdnMem;
    public final Value pcdnTaskCount;
    public final Value pcdnWriteSize;

    /**
     * Sampled from the "allMemoryInfo" list, which holds one parameter string per player.
     */
    public final Value playerCounter;
    public final Value allPlayerMem;
    public final Value allOprMem;
    public final Value allDownloaderMem;

    /**
     * Wall-clock milliseconds at arming, reported inside extras_player_info.
     */
    public long mMonitorStartTS;

    /**
     * Battery level (0..1) when monitoring of the current playback began.
     */
    public float mCapacity;
    /**
     * Battery level (0..1) captured once per process, used for the cost since launch.
     */
    public static float mFirstCapacity;

    static {
        mFirstCapacity = 0;
    }

    public PerformanceTrack(Track track) {
        super(track);
        playerCoreThread = new Value();
        playerCoreMem = new Value();
        playerBufferSize = new Value();
        downloaderThread = new Value();
        downloaderMem = new Value();
        oprMem = new Value();
        oprThread = new Value();
        playerCounter = new Value();
        allPlayerMem = new Value();
        allOprMem = new Value();
        allDownloaderMem = new Value();
        totalPss = new Value();
        fps = new Value();
        pcdnMem = new Value();
        pcdnThread = new Value();
        pcdnTaskCount = new Value();
        pcdnWriteSize = new Value();

        // A stored 0 means not yet captured, so a battery reading of exactly 0 leaves it unset and
        // the next constructor reads it again.
        if (0 == mFirstCapacity) {
            mFirstCapacity = SystemUtil.getCapacity(track.getContext()) / 100.0F;
        }
    }

    public void commit() {
        if (!mIsBegin) {
            return;
        }
        // A new table per commit gives a fresh dimension map, so nothing from an earlier commit
        // leaks in.
        Map<String, String> dimensions = (new PerformanceTable()).getDimensions();
        addBaseDimensions(dimensions);

        dimensions.put("playDuration", mTrack.getPlayTime() + "");
        dimensions.put("downLevelInfo", downLevelInfo + "");
        dimensions.put("warningTimes", warningTimes + "");

        // Thread keys report a true max and min. The max-prefixed memory keys hold the average of
        // the summed all-players memory, while the min-prefixed ones hold the average of this
        // player's own memory.
        dimensions.put("maxPlayerCoreThread", playerCoreThread.getMaxValue());
        dimensions.put("maxPlayerMem", allPlayerMem.getAvgValue());
        dimensions.put("minPlayerCoreThread", playerCoreThread.getMinValue());
        dimensions.put("minPlayerMem", playerCoreMem.getAvgValue());
        dimensions.put("maxPlayerBufferSize", playerBufferSize.getMaxValue());

        dimensions.put("maxDownloaderThread", downloaderThread.getMaxValue());
        dimensions.put("maxDownloaderMem", allDownloaderMem.getAvgValue());
        dimensions.put("minDownloaderThread", downloaderThread.getMinValue());
        dimensions.put("minDownloaderMem", downloaderMem.getAvgValue());

        dimensions.put("maxOPRThread", oprThread.getMaxValue());
        dimensions.put("maxOPRMem", allOprMem.getAvgValue());
        dimensions.put("minOPRThread", oprThread.getMinValue());
        dimensions.put("minOPRMem", oprMem.getAvgValue());
        // PCDN memory, unlike the other memory keys, reports a real max and min.
        dimensions.put("maxPCDNThread", pcdnThread.getMaxValue());
        dimensions.put("maxPCDNMem", pcdnMem.getMaxValue());
        dimensions.put("minPCDNThread",pcdnThread.getMinValue());
        dimensions.put("minPCDNMem", pcdnMem.getMinValue());

        // The division runs first, then the subtraction, then the string conversion. For example,
        // 0.80 at start and 75% now gives "0.05". Charging during playback can make the result
        // negative.
        dimensions.put("batteryCost", mCapacity - SystemUtil.getCapacity(mTrack.getContext()) / 100.0F + "");

        ExtrasInfo extras = new ExtrasInfo(mTrack, "playPerformance");
        extras.put("isBatteryPluggedIn", mIsCharging ? "1" : null);
        extras.put("freeMemory", mFreeMemory + "");
        extras.put("freeMemoryPercent", mFreeMemoryPercent + "");
        // Same arithmetic as batteryCost, but measured from the per-process first reading.
        extras.put("batteryCostFromLaunch", String.valueOf(mFirstCapacity -
                SystemUtil.getCapacity(mTrack.getContext()) / 100.0F));
        if (srVpmDegrade > 0) {
            extras.put("srVpmDegrade", srVpmDegrade + "");
        }
        extras.put("maxPcdnWriteSize", pcdnWriteSize.getMaxValue());
        extras.put("maxPcdnTaskCount", pcdnTaskCount.getMaxValue());

        IVpmInfo vpmInfo = mTrack.getVpmInfo();
        if (vpmInfo != null) {
            extras.put("axp_sr_type", vpmInfo.getString("axp_sr_type", ""));
            extras.put("axp_sr_mode", vpmInfo.getString("axp_sr_mode", ""));
            extras.put("decode", vpmInfo.getString("axp_decode_mode", ""));
            extras.put("isHarmonyOS", vpmInfo.getString("isHarmonyOS", "0"));
            extras.put("isHarmonyApp", vpmInfo.getString("isHarmonyApp", "0"));
            // danmaku switch is only reported for player source "1"
            extras.put("danmuSwitch", "1".equals(mTrack.getPlayerSource()) ? vpmInfo.getString("axp_danmaku_switch", "-1") : "-1");

            dimensions.put("playSpeed", vpmInfo.getString("axp_max_speed", "1"));

            Object aiPlayParams = vpmInfo.getTag("ai_play_ext_params");
            if ((aiPlayParams instanceof Map)) {
                // The AI-play map is merged as-is, so its keys replace any same-named extras put
                // earlier.
                extras.putAll((Map) aiPlayParams);
            }

        }

        // seconds since the process started
        long appStartedTimestamp = BootMonitorTask.BootMonitorInfo.getInstance().getProcessStart();
        // -1 marks an unknown process start. Otherwise the uptime difference becomes whole
        // seconds, for example 95 400 ms → "95".
        if (appStartedTimestamp != -1) {
            extras.put("appStartedTime", String.valueOf((SystemClock.uptimeMillis() - appStartedTimestamp) / 1000));
        }

        String customParams = mTrack.getParamsFromCore("368", null);
        // The core value for key "368" is parsed only when non-empty, and -1 is reported when it
        // lacks OPRDanmakuType.
        if (!TextUtils.isEmpty(customParams)) {
            CustomParams params = new CustomParams(customParams);
            extras.put("danmaku_type", String.valueOf(params.getValue("OPRDanmakuType", -1)));
        }

        extras.put("maxAppMem", totalPss.getMaxValue());
        extras.put("avgAppMem", totalPss.getAvgValue());
        extras.put("avgFPS", fps.getAvgValue());
        // small window playback
        if (vpmInfo != null) {
            extras.put("tinywindowNumOfEnter", vpmInfo.getString("tinywindowNumOfEnter", null));
            extras.put("tinywindowTimeOfPlay", vpmInfo.getString("tinywindowTimeOfPlay", null));
            extras.put("tinywindowNumOfKeep", vpmInfo.getString("tinywindowNumOfKeep", null));
            extras.put("tinyWindowType", vpmInfo.getString("tinyWindowType", null));
            extras.put("tinywindowRefusePermission", vpmInfo.getString("tinywindowRefusePermission", null));
        }

        dimensions.put("extras", extras.toString());
        ExtraMap extrasPlayerMap = new ExtrasPlayerInfo(mTrack, "playPerformance");
        extrasPlayerMap.put("monitorStartTS", String.valueOf(mMonitorStartTS));
        dimensions.put("extras_player_info", extrasPlayerMap.toString());

        dimensions.put("currentPlayerPerformance", mCurPlayerPerformance);
        dimensions.put("currentPlayerCount", playerCounter.getMaxValue());
        dimensions.put("screenBrightness", "" + SystemUtil.getSystemBrightness(mTrack.getContext()));
        dimensions.put("videoCodec", mTrack.getValueFromFullInfo("codec", null));

        // The metrics map goes out empty. External tracks still build every dimension but never
        // submit it.
        Map<String, Double> metrics = new HashMap<String, Double>();
        if (!mTrack.isExternal()) {
            VpmProxy.commitPlayPerformance(dimensions, metrics);
            LogUtil.printLog(TAG, dimensions, metrics);
        }
    }

    /**
     * Any failure in the config lookup leaves the string null, so only an exact "1" enables
     * per-heartbeat commits.
     */
    public final boolean enablePerformanceCommit() {
        String enablePerfStr = null;
        try {
            enablePerfStr = a_2.c().a("player_vpm_config", "enable_performance_commit", null);
        }catch (Throwable e) {
            e.printStackTrace();
        }
        return "1".equals(enablePerfStr);
    }

    /**
     * Each call adds one sample to the relevant accumulators, so the number of heartbeats
     * determines each average's divisor.
     */
    public void onMemoryHeartbeatReport(Map<String, Object> data) {
        final MapWrap jsonData = new MapWrap(data);

        // A false or missing flag leaves an earlier true untouched.
        if (jsonData.get("isCharging", false)) {
            mIsCharging = true;
        }

        String parameter = jsonData.get("parameter", null);
        mCurPlayerPerformance = parameter;
        mFreeMemory = jsonData.get("freeMemory", 0.0);
        mFreeMemoryPercent = jsonData.get("freeMemoryPercent", 0.0);
        warningTimes = jsonData.get("warningTimes", 0);
        int srVpmDegrade = jsonData.get("srVpmDegrade", 0);
        if (srVpmDegrade > 0) {
            this.srVpmDegrade = srVpmDegrade;
        }

        LogUtil.d(TAG, "parameter=" + parameter);
        LogUtil.d(TAG, "freeMemory=" + mFreeMemory);
        LogUtil.d(TAG, "freeMemoryPercent=" + mFreeMemoryPercent);
        LogUtil.d(TAG, "srVpmDegrade=" + this.srVpmDegrade);
        // When the parameter string is empty, none of this player's per-player accumulators get a
        // sample this heartbeat, and downLevelInfo is left as it was.
        if (!TextUtils.isEmpty(parameter)) {
            CustomParams params = new CustomParams(parameter);
            int playerLevel = params.getValue("memorylevel", 0);
            if (playerLevel > 0) {
                downLevelInfo = playerLevel;
            }
            playerCoreThread.setValue(params.getValue("corethread", 0.0));
            playerCoreMem.setValue(params.getValue("coretotalmem", 0.0));
            playerBufferSize.setValue(params.getValue("coremaxbuffersize", 0.0));
            downloaderThread.setValue(params.getValue("downloaderthread", 0.0));
            downloaderMem.setValue(params.getValue("downloadermem", 0.0));
            oprThread.setValue(params.getValue("oprthread", 0.0));
            double oprMemStack = params.getValue("oprmemstack", 0.0);
            double oprMemHeap = params.getValue("oprmemheap", 0.0);
            double oprMemGPU = params.getValue("oprmemgpu", 0.0);
            // OPR memory is the sum of its three parts, for example stack 10 + heap 20 + GPU 5 =
            // 35.
            oprMem.setValue(oprMemGPU + oprMemHeap + oprMemStack);
            pcdnTaskCount.setValue(params.getValue("pcdntaskcount", 0.0));
            pcdnWriteSize.setValue(params.getValue("pcdnwritesize", 0.0));
            pcdnThread.setValue(params.getValue("pcdnthread", 0.0));
            pcdnMem.setValue(params.getValue("pcdnmem", 0.0));
        }
        // one parameter string per active player
        Object player = data.get("allMemoryInfo");
        // The list elements are cast to String. Without a list, the heartbeat counts as a single
        // player and the all-player memory sums get no sample.
        if (player instanceof List) {
            List<String> array = (List<String>) player;
            int length = array.size();

            double availablePlayerMem = 0.0;
            double availableOprMem = 0.0;
            double availableDownloaderMem = 0.0;
            for (String item : array) {
                CustomParams params = new CustomParams(item);
                availablePlayerMem += params.getValue("coretotalmem", 0.0);
                double oprMemStack = params.getValue("oprmemstack", 0.0);
                double oprMemHeap = params.getValue("oprmemheap", 0.0);
                double oprMemGPU = params.getValue("oprmemgpu", 0.0);
                availableOprMem += oprMemStack + oprMemHeap + oprMemGPU;
                availableDownloaderMem += params.getValue("downloadermem", 0.0);
            }
            // An empty list records 0 players and zero sums, and this lowers the averages reported
            // later.
            playerCounter.setValue(length);
            allPlayerMem.setValue(availablePlayerMem);
            allOprMem.setValue(availableOprMem);
            allDownloaderMem.setValue(availableDownloaderMem);
        } else {
            playerCounter.setValue(1.0);
        }

        double pss = jsonData.get("totalPss", 0.0);
        totalPss.setValue(pss);
        fps.setValue(jsonData.get("fps", 0.0));

        LogUtil.d(TAG, "totalPss=" + pss);

        // A commit here can happen before onRealVideoStart, in which case it returns without
        // reporting. With the flag on, each heartbeat sends a cumulative report.
        if (enablePerformanceCommit()) {
            commit();
        }
    }

    /**
     * Captures the battery baseline and start timestamp only on the first call, so batteryCost
     * covers the whole monitored playback.
     */
    public void onRealVideoStart() {
        if (mIsBegin) {
            return;
        }

        mIsBegin = true;
        mCapacity = SystemUtil.getCapacity(mTrack.getContext()) / 100.0F;
        mMonitorStartTS = System.currentTimeMillis();
        if (SystemUtil.isCharging(mTrack.getContext())) {
            mIsCharging = true;
        }
    }

    /**
     * If the playback never really started, commit ignores this call.
     */
    public void onVVEnd() {
        commit();
    }

    /**
     * Running max, min, sum and count for one metric. The strings it returns feed report fields
     * directly.
     */
    public static final class Value {
        public double mMaxValue;
        public double mMinValue;
        public double mSum;
        public long mCount;

        private Value() {}

        public String getAvgValue() {
            // With no samples, the sum is 0.0, so the result is "0.0" rather than a division by
            // zero. For example, samples 3, 5 and 10 give average "6.0", max "10.0" and min "3.0".
            return "" + (0 == mCount ? mSum : mSum / mCount);
        }

        public String getMaxValue() {
            return mMaxValue + "";
        }

        public String getMinValue() {
            return mMinValue + "";
        }

        public void setValue(double value) {
            // The first sample seeds both the max and the min whatever its sign, so the initial
            // 0.0 fields never count as a real observation.
            if (0 == mCount || value > mMaxValue) {
                mMaxValue = value;
            }
            if (0 == mCount || value < mMinValue) {
                mMinValue = value;
            }

            mSum += value;
            mCount++;
        }
    }

    /**
     * Used here only to obtain the dimension map in commit.
     */
    public static final class PerformanceTable extends Table {
        private PerformanceTable() {}
    }
}
