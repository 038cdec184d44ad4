/*
 * The default channel: topic SYNC_TOPIC, no unit, an empty key suffix, and tasks that dispatch to
 * SyncDataRegistry's handlers.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncDownTask;
import com.alibaba.wukong.sync.SyncConstants;

/**
 * The default sync channel ("sync").
 */
public class SyncDefaultInfoManager extends ChannelInfoManager {

    public SyncDefaultInfoManager() {
        super(SyncConstants.SYNC_TOPIC, null, "");
    }

    @Override
    public AbstractSyncDownTask createTask(SyncInfo info) {
        // No state means no task, and the caller gets null.
        if (info == null) {
            return null;
        }
        return new SyncDownTask(this, info, SyncDataRegistry.sHandlers);
    }
}
