package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncDownTask;
import com.alibaba.wukong.sync.SyncConstants;
import com.alibaba.wukong.sync.SyncEventListener;
import com.alibaba.wukong.sync.SyncType;
import java.util.List;

/**
 * The sync channel of one unit of a topic. Its items go to the handlers of the topic's channel,
 * its tooLong2 to the unit listeners.
 */
public class UnitSyncInfoManager extends ChannelInfoManager {
    public final SyncType mType;

    public UnitSyncInfoManager(SyncType type, String unit) {
        super(UnitTopicRegistry.topicOf(type), unit,
                "U_" + UnitTopicRegistry.topicOf(type) + SyncConstants.UNIT_KEY_SPLIT + unit + "_");
        mType = type;
    }

    @Override
    public List<SyncEventListener> getSyncEventListeners() {
        return UnitListenerRegistry.INSTANCE.getListeners();
    }

    @Override
    public AbstractSyncDownTask createTask(SyncInfo info) {
        if (info == null) {
            return null;
        }
        return new SyncDownTask(this, info,
                mType == SyncType.SYNC_A ? SyncADownTask.sHandlers : SyncDataRegistry.sHandlers);
    }
}
