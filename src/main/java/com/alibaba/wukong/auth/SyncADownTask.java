/*
 * Runs sync-down passes of the A channel against a static handler map shared by every such task,
 * separate from the default and device registries.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncInfoManager;
import com.alibaba.wukong.sync.SyncDataHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A sync-down pass of the A channel.
 */
public class SyncADownTask extends SyncDownTask {
    public static final Map<Integer, SyncDataHandler<Object>> sHandlers = new ConcurrentHashMap<Integer, SyncDataHandler<Object>>();

    public SyncADownTask(AbstractSyncInfoManager infoManager, SyncInfo syncInfo) {
        super(infoManager, syncInfo, sHandlers);
    }

    /**
     * Registers by object type, so a handler added later replaces an earlier one for the same
     * type.
     */
    public static void addHandler(SyncDataHandler<Object> handler) {
        register(sHandlers, handler);
    }
}
