package com.alibaba.wukong.auth;

import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.sync.AbstractSyncDownTask;
import com.alibaba.wukong.sync.AbstractSyncInfoManager;
import com.alibaba.wukong.sync.SyncDataHandler;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A sync-down pass of one channel, dispatching to that channel's handlers on the SDK's executor.
 */
public class SyncDownTask extends AbstractSyncDownTask {
    public final Map<Integer, SyncDataHandler<Object>> mHandlers;

    public SyncDownTask(AbstractSyncInfoManager infoManager, SyncInfo syncInfo, Map<Integer, SyncDataHandler<Object>> handlers) {
        super(infoManager, syncInfo);
        mHandlers = handlers;
    }

    @Override
    public Executor getExecutor() {
        return WKManager.getExecutor();
    }

    @Override
    public Map<Integer, SyncDataHandler<Object>> getHandlerMap() {
        return mHandlers;
    }

    /**
     * Registers handler for each object type of its filter.
     */
    public static void register(Map<Integer, SyncDataHandler<Object>> handlers, SyncDataHandler<Object> handler) {
        for (Integer objectType : handler.getTypeFilter().getObjectTypes()) {
            handlers.put(objectType, handler);
        }
    }
}
