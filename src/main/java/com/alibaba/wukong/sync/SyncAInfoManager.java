/*
 * Concrete manager whose topic is SyncConstants.SYNC_A_TOPIC and whose keys come from
 * SharedPrefKey.forSignedInUser with the "A_" suffix. Listeners and the task queue are static, so
 * every instance shares them. The queue holds at most one down task: offerTask fails while a task
 * sits in it, pollTask removes it when the task ends, and isIdling reports whether the slot is
 * free.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.auth.SyncADownTask;
import com.alibaba.wukong.auth.SyncInfo;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class SyncAInfoManager extends AbstractSyncInfoManager {
    /**
     * CopyOnWriteArrayList lets callers iterate the returned list while listeners are added or
     * removed; the same listener added twice is stored twice.
     */
    public final static List<SyncEventListener> sSyncAListeners = new CopyOnWriteArrayList<SyncEventListener>();

    public final String SYNC_KEY_SUFFIX = "A_";
    public final String SYNC_TOPIC = SyncConstants.SYNC_A_TOPIC;

    //同步任务队列
    public static BlockingQueue<AbstractSyncDownTask> sSyncATaskQueue
            = new LinkedBlockingQueue<AbstractSyncDownTask>(1);

    public SyncAInfoManager() {
    }

    /**
     * 注册实时同步通知监听器
     */
    public void addSyncEventListener(SyncEventListener listener) {
        if (null == listener) {
            return;
        }
        sSyncAListeners.add(listener);
    }

    @Override
    public void removeSyncEventListener(SyncEventListener listener) {
        if (null == listener) {
            return;
        }
        sSyncAListeners.remove(listener);
    }

    @Override
    public List<SyncEventListener> getSyncEventListeners() {
        return sSyncAListeners;
    }

    @Override
    public SharedPrefKey buildKey() {
        return SharedPrefKey.forSignedInUser(SYNC_KEY_SUFFIX);
    }

    @Override
    public AbstractSyncDownTask createTask(SyncInfo syncInfo) {
        // A null record gives no task.
        if (null == syncInfo) {
            return null;
        }

        return new SyncADownTask(this, syncInfo);
    }

    @Override
    public boolean offerTask(AbstractSyncDownTask task) {
        // offer never blocks; with capacity 1 it returns false while another task is still queued.
        return sSyncATaskQueue.offer(task);
    }

    @Override
    public void pollTask() {
        TraceUtils.infoOnce("[TAG] SyncA down", "[SYNC] synca task end", "base");
        // Frees the single slot so the next offerTask can succeed.
        sSyncATaskQueue.poll();
    }

    @Override
    public void reset() {
        super.reset();
        // Also empties the shared slot, so a new task can be offered right after a reset.
        sSyncATaskQueue.clear();
    }

    @Override
    public boolean isIdling() {
        return sSyncATaskQueue.isEmpty();
    }

    @Override
    public String getSyncTopic() {
        return SYNC_TOPIC;
    }
}
