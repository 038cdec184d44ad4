package com.alibaba.wukong.auth;

import com.alibaba.wukong.utils.Utils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One sync channel's local state: the last applied seq, the pts and high pts it reached, the
 * server timestamp, the tooLong2 tag, and the channel's topic and unit.
 */
public class SyncInfo {
    public long pts;
    public long seq;
    public long highPts;
    public long timestamp;
    public String tag;
    public String syncTopic;
    public String mUnit;

    public SyncInfo copy() {
        SyncInfo info = new SyncInfo();
        info.pts = pts;
        info.seq = seq;
        info.highPts = highPts;
        info.timestamp = timestamp;
        info.tag = tag;
        info.syncTopic = syncTopic;
        info.mUnit = mUnit;
        return info;
    }

    /**
     * The state as the sync service takes it.
     */
    public static SyncModel encode(SyncInfo info) {
        SyncModel model = new SyncModel();
        model.pts = info.pts;
        model.seq = info.seq;
        model.highPts = info.highPts;
        model.timestamp = info.timestamp;
        model.tag = info.tag;
        model.topic = info.syncTopic;
        model.unit = info.mUnit;
        return model;
    }

    /**
     * The state the sync service answered; null for a null model.
     */
    public static SyncInfo decode(SyncModel model) {
        if (model == null) {
            return null;
        }
        SyncInfo info = new SyncInfo();
        info.pts = Utils.longValue(model.pts);
        info.seq = Utils.longValue(model.seq);
        info.highPts = Utils.longValue(model.highPts);
        info.timestamp = Utils.longValue(model.timestamp);
        info.tag = model.tag;
        info.syncTopic = model.topic;
        info.mUnit = model.unit;
        return info;
    }

    /**
     * The states of one topic's units in one, by unit; null when there are none.
     */
    public static UnitSyncInfo merge(List<SyncInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        UnitSyncInfo unitSyncInfo = new UnitSyncInfo();
        unitSyncInfo.unitInfos = new HashMap<String, SyncModel>();
        for (SyncInfo info : infos) {
            if (info != null && info.mUnit != null) {
                unitSyncInfo.unitInfos.put(info.mUnit, encode(info));
            }
        }
        return unitSyncInfo.unitInfos.isEmpty() ? null : unitSyncInfo;
    }

    @Override
    public String toString() {
        return "{pts=" + pts + ", seq=" + seq + ", highPts=" + highPts + ", timestamp=" + timestamp
                + ", tag=" + tag + ", topic=" + syncTopic + ", unit=" + mUnit + "}";
    }
}
