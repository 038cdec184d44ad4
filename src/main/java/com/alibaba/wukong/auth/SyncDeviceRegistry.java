package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncDataHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The handlers of the device sync channel, by object type.
 */
public class SyncDeviceRegistry {
    public static final Map<Integer, SyncDataHandler<Object>> sHandlers = new ConcurrentHashMap<Integer, SyncDataHandler<Object>>();

    public static void addHandler(SyncDataHandler<Object> handler) {
        SyncDownTask.register(sHandlers, handler);
    }
}
