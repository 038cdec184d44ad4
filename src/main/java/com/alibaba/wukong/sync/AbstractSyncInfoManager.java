/*
 * Keeps one sync watermark record (pts, seq, timestamp, high pts and a tag) per subclass. It reads
 * the record lazily from the default shared preferences into a cached SyncInfo and writes updates
 * back there. Subclasses supply the preference key names through buildKey, the topic and unit, and
 * the task queue and listener hooks. getSyncInfo and updateSyncInfo build the key on first use and
 * share mSyncInfo and mPrefKey under the instance lock. reset drops both, so the next call
 * rebuilds the key and reloads the record from preferences.
 */
package com.alibaba.wukong.sync;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.auth.SyncInfo;
import com.alibaba.wukong.utils.PrefsTools;

import java.util.List;

public abstract class AbstractSyncInfoManager {
    /**
     * Cached record from the last read or update; volatile so readers see the latest assignment,
     * while writes in this class happen under the instance lock.
     */
    public volatile SyncInfo mSyncInfo;
    public volatile SharedPrefKey mPrefKey;

    public AbstractSyncInfoManager() {
    }

    /***
     * 获取同步信息
     *
     * @return 同步信息.失败则返回NULL
     */
    public synchronized SyncInfo getSyncInfo() {
        // Hands out a copy, so a caller can change its SyncInfo without touching the cache.
        if (null != mSyncInfo) {
            return mSyncInfo.copy();
        }

        // 初始化key
        if (null == mPrefKey) {
            mPrefKey = buildKey();
        }

        // 获取shared preference
        SharedPreferences sp = PrefsTools.getInstance().getDefaultPreferences();

        // A null key or preferences store is traced once and yields null; mPrefKey stays null, so
        // the next call tries buildKey again.
        if (null == mPrefKey || null == sp) {
            TraceUtils.errorOnce("[TAG] Sync info", "[SYNC] syncInfo invalid", "base");
            return null;
        }

        SyncInfo info = new SyncInfo();
        // Missing entries read as 0 and the tag as an empty string, so a key with nothing stored
        // gives pts=0, seq=0, timestamp=0, highPts=0.
        info.pts = sp.getLong(mPrefKey.SYNC_PTS, 0L);
        info.seq = sp.getLong(mPrefKey.SYNC_SEQ, 0L);
        info.timestamp = sp.getLong(mPrefKey.SYNC_TIME, 0L);
        info.highPts = sp.getLong(mPrefKey.SYNC_H_PTS, 0L);
        info.tag = sp.getString(mPrefKey.SYNC_TOOLONG2_TAG, "");
        info.syncTopic = getSyncTopic();
        info.mUnit = getUnit();
        mSyncInfo = info;

        // Traces the record only when both pts and highPts read as 0.
        if (0 == info.pts && 0 == info.highPts) {
            TraceUtils.infoOnce(
                    "[TAG] Sync info",
                    "[SYNC] get syncInfo topic=" + info.syncTopic + ",unit=" + info.mUnit + ", syncInfo=" + info.toString(),
                    "base"
            );
        }
        return info.copy();
    }

    /**
     * 更新同步信息
     *
     * @param info 同步信息
     * @return 是否成功
     */
    public synchronized boolean updateSyncInfo(SyncInfo info) {
        if (null == mPrefKey) {
            mPrefKey = buildKey();
        }

        SharedPreferences sp = PrefsTools.getInstance().getDefaultPreferences();
        // A null info, key or preferences store makes the update fail with nothing written and the
        // cache unchanged.
        if (null == info
                || null == mPrefKey
                || null == sp) {
            TraceUtils.errorOnce("[TAG] Sync info", "[SYNC] syncInfo invalid in update", "base");
            return false;
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(mPrefKey.SYNC_PTS, info.pts);
        edit.putLong(mPrefKey.SYNC_SEQ, info.seq);
        edit.putLong(mPrefKey.SYNC_TIME, info.timestamp);
        edit.putLong(mPrefKey.SYNC_H_PTS, info.highPts);
        // An empty incoming tag is not written, so preferences keep the older tag, and that tag is
        // copied from the cache into info to keep both in step; e.g. cached tag "t1" and incoming
        // "" leave "t1" stored and set info.tag to "t1".
        if (!TextUtils.isEmpty(info.tag)) {
            edit.putString(mPrefKey.SYNC_TOOLONG2_TAG, info.tag);
        } else if (mSyncInfo != null && !TextUtils.isEmpty(mSyncInfo.tag)) {
            // 本轮没有获取到tag，使用上一次的
            info.tag = mSyncInfo.tag;
        }

        // Topic and unit are never stored; they are filled in from the subclass on every read and
        // update.
        PrefsTools.getInstance().apply(edit);
        info.syncTopic = getSyncTopic();
        info.mUnit = getUnit();
        // The given object itself is cached, so later changes the caller makes to info show
        // through the cache until the next update or reset.
        mSyncInfo = info;
        TraceUtils.infoOnce(
                "[TAG] Sync info",
                "[SYNC] update syncInfo " + info.toString() + ", key " + mPrefKey.SYNC_PTS,
                "base"
        );
        return true;
    }

    /***
     * 重置同步信息
     */
    public synchronized void reset() {
        // Stored preference values are left in place; only the cached key and record are dropped,
        // and the rebuilt key may name different entries.
        mPrefKey = null;
        mSyncInfo = null;

    }

    /**
     * @description 注册实时同步通知监听器
     */
    public abstract void addSyncEventListener(SyncEventListener listener);

    /**
     * @description 移除实时同步通知监听器
     */
    public abstract void removeSyncEventListener(SyncEventListener listener);

    public abstract List<SyncEventListener> getSyncEventListeners();

    public abstract boolean offerTask(AbstractSyncDownTask task);

    public abstract void pollTask();

    public abstract boolean isIdling();

    public abstract AbstractSyncDownTask createTask(SyncInfo info);

    public abstract String getSyncTopic();

    /**
     * Defaults to null; subclasses override it to attach a unit to each record.
     */
    public String getUnit() {
        return null;
    }

    public abstract SharedPrefKey buildKey();

}
