/*
 * Maps each sync type to its topic and keeps the set of registered topics. The set is
 * copy-on-write, so registering a type repeatedly adds its topic once.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncConstants;
import com.alibaba.wukong.sync.SyncType;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The topics that have unit sync channels, sent with the connection's auth.
 */
public class UnitTopicRegistry {
    public static final Collection<String> sTopics = new CopyOnWriteArraySet<String>();

    public static void ensureRegistered(SyncType type) {
        sTopics.add(topicOf(type));
    }

    public static Collection<String> getTopics() {
        return sTopics;
    }

    /**
     * Any type not named here maps to the general SYNC_TOPIC, and a null type throws from the
     * switch.
     */
    public static String topicOf(SyncType type) {
        switch (type) {
            case SYNC_A:
                return SyncConstants.SYNC_A_TOPIC;
            case SYNC_B:
                return SyncConstants.SYNC_B_TOPIC;
            case SYNC_DEVICE:
                return SyncConstants.SYNC_DEVICE_TOPIC;
            case SYNC_UNIT_FO:
                return SyncConstants.SYNC_UNIT_FO_TOPIC;
            default:
                return SyncConstants.SYNC_TOPIC;
        }
    }
}
