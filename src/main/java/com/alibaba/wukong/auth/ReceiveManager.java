/*
 * Maps each object type to its receive handler. The failOver flag picks one of two maps: failover
 * channel handlers or sync channel handlers.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.base.ISyncReceiveHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The receive handlers by object type: those of the sync channels, and those of the failover
 * channel.
 */
public class ReceiveManager {
    public static final ReceiveManager INSTANCE = new ReceiveManager();

    public final Map<Integer, ISyncReceiveHandler<?>> mHandlers = new ConcurrentHashMap<Integer, ISyncReceiveHandler<?>>();
    public final Map<Integer, ISyncReceiveHandler<?>> mFailOverHandlers = new ConcurrentHashMap<Integer, ISyncReceiveHandler<?>>();

    /**
     * The handler is put under every object type of its filter. A later handler for the same type
     * replaces the earlier one in that map only, and the other map is untouched.
     */
    public void addHandler(ISyncReceiveHandler<?> handler, boolean failOver) {
        Map<Integer, ISyncReceiveHandler<?>> handlers = failOver ? mFailOverHandlers : mHandlers;
        for (Integer objectType : handler.getTypeFilter().getObjectTypes()) {
            handlers.put(objectType, handler);
        }
    }
}
