package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncConstants;
import com.alibaba.wukong.sync.SyncType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The unit sync channels, by topic and unit.
 */
public class SyncInfoManager {
    public static final SyncInfoManager sInstance = new SyncInfoManager();

    public final Map<String, UnitSyncInfoManager> mUnitManagers = new ConcurrentHashMap<String, UnitSyncInfoManager>();

    public static SyncInfoManager getInstance() {
        return sInstance;
    }

    /**
     * The unit's channel. A unit with no state yet is taken up only by a tooLong2 push, which
     * fetches its state; before that, null.
     */
    public synchronized UnitSyncInfoManager getUnitInfo(SyncType type, String unit, int tooLongFlag) {
        String key = UnitTopicRegistry.topicOf(type) + SyncConstants.UNIT_KEY_SPLIT + unit;
        UnitSyncInfoManager manager = mUnitManagers.get(key);
        if (manager != null) {
            return manager;
        }
        manager = new UnitSyncInfoManager(type, unit);
        SyncInfo info = manager.getSyncInfo();
        boolean known = info != null && (info.seq != 0 || info.pts != 0 || info.highPts != 0);
        if (!known && tooLongFlag != SyncConstants.TYPE_TOO_LONG_TWO) {
            return null;
        }
        mUnitManagers.put(key, manager);
        return manager;
    }

    /**
     * The states of the topic's units taken up so far; null when there are none.
     */
    public List<SyncInfo> getSyncInfos(String topic) {
        List<SyncInfo> infos = new ArrayList<SyncInfo>();
        for (UnitSyncInfoManager manager : mUnitManagers.values()) {
            if (topic.equals(manager.getSyncTopic())) {
                SyncInfo info = manager.getSyncInfo();
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        return infos.isEmpty() ? null : infos;
    }
}
