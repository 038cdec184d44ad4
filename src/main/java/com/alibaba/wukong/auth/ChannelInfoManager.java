/*
 * Holds the shared parts of one sync channel for AbstractSyncInfoManager: its listeners, a
 * one-slot task queue, and the topic, unit and key suffix given by the subclass. Subclasses only
 * supply createTask. buildKey ties the channel's stored state to the signed-in user under the
 * channel's suffix.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncDownTask;
import com.alibaba.wukong.sync.AbstractSyncInfoManager;
import com.alibaba.wukong.sync.SharedPrefKey;
import com.alibaba.wukong.sync.SyncEventListener;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The state of one sync channel (topic, and unit if any), stored per user under keys with the
 * channel's suffix, running one task at a time.
 */
public abstract class ChannelInfoManager extends AbstractSyncInfoManager {
    /**
     * Copy-on-write so the list can be iterated while listeners are added or removed.
     * getSyncEventListeners hands out this live list, not a copy.
     */
    public final List<SyncEventListener> mListeners = new CopyOnWriteArrayList<SyncEventListener>();
    /**
     * Capacity 1: offerTask returns false while a task is queued, and isIdling is true only when
     * the slot is empty. pollTask frees the slot for the next task.
     */
    public final BlockingQueue<AbstractSyncDownTask> mTaskQueue = new LinkedBlockingQueue<AbstractSyncDownTask>(1);
    public final String mTopic;
    public final String mUnit;
    /**
     * Keeps one user's channels apart in storage. The default channel uses "" and the device
     * channel "D_", so two channels given the same suffix would share keys.
     */
    public final String mKeySuffix;

    public ChannelInfoManager(String topic, String unit, String keySuffix) {
        mTopic = topic;
        mUnit = unit;
        mKeySuffix = keySuffix;
    }

    @Override
    public void addSyncEventListener(SyncEventListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeSyncEventListener(SyncEventListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public List<SyncEventListener> getSyncEventListeners() {
        return mListeners;
    }

    @Override
    public boolean offerTask(AbstractSyncDownTask task) {
        return mTaskQueue.offer(task);
    }

    @Override
    public void pollTask() {
        mTaskQueue.poll();
    }

    @Override
    public boolean isIdling() {
        return mTaskQueue.isEmpty();
    }

    /**
     * The queue is cleared after the base reset, so the channel is idle again and the next
     * offerTask is accepted.
     */
    @Override
    public synchronized void reset() {
        super.reset();
        mTaskQueue.clear();
    }

    @Override
    public String getSyncTopic() {
        return mTopic;
    }

    @Override
    public String getUnit() {
        return mUnit;
    }

    @Override
    public SharedPrefKey buildKey() {
        return SharedPrefKey.forSignedInUser(mKeySuffix);
    }
}
