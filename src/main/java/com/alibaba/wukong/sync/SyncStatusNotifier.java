/*
 * Keeps a list of WKSyncStatusListener objects and sends them two events. onSyncReceive runs
 * synchronously while a push is being routed. onSyncProcessed is deferred through an ack listener
 * on a SyncAckMerger and fires whether the ack succeeds or fails. A failing listener is caught and
 * logged so the rest still run. In debug mode, a receive callback slower than MAX_DURATION throws
 * out of the dispatch.
 */
package com.alibaba.wukong.sync;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.auth.SyncAckMerger;
import com.alibaba.wukong.auth.SyncPushModel;
import com.alibaba.wukong.auth.SyncPushUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sync同步事件路由
 * <p>
 * 包含以下功能：
 * 1. 注册/解除WKSyncStatusListener
 * 2. 当收到Sync有更新时，回调
 * 3. 当Sync处理完成时，回调
 */

public class SyncStatusNotifier {
    /**
     * Copy-on-write so dispatch loops work on a snapshot while listeners register or unregister.
     * The cast in registerListener depends on this concrete type.
     */
    public final List<WKSyncStatusListener> mListeners = new CopyOnWriteArrayList<>();

    //监听回调耗时阈值（毫秒），调试模式下超时抛异常
    public static final long MAX_DURATION = 500L;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    public static volatile SyncStatusNotifier sInstance;

    private SyncStatusNotifier() {
    }

    public static SyncStatusNotifier getInstance() {
        if (sInstance == null) {
            synchronized (SyncStatusNotifier.class) {
                if (sInstance == null) {
                    sInstance = new SyncStatusNotifier();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null listener is ignored; contains plus addIfAbsent keep the list free of duplicates.
     */
    public void registerListener(WKSyncStatusListener listener) {
        if (listener == null) {
            return;
        }

        if (mListeners.contains(listener)) {
            return;
        }

        ((CopyOnWriteArrayList<WKSyncStatusListener>) mListeners).addIfAbsent(listener);
    }

    public void unregisterListener(WKSyncStatusListener listener) {
        if (listener == null) {
            return;
        }

        mListeners.remove(listener);
    }

    /**
     * 通知监听者Sync通道有更新
     *
     * @param model 收到的push
     */
    public void onSyncReceive(@Nullable SyncPushModel model) {
        if (model == null) {
            return;
        }

        int op = SyncPushUtils.getPushType(model);
        // Only push types 0 and 2 reach listeners; any other value returns without building a push
        // object.
        boolean isWriteSpread = op == 0 || op == 2;
        if (isWriteSpread && !mListeners.isEmpty()) {
            // One object is built per push and shared by all listeners.
            SyncPushObject object = SyncPushObject.fromModel(model);
            for (WKSyncStatusListener listener : mListeners) {
                long startTimeMillis = SystemClock.elapsedRealtime();
                try {
                    listener.onSyncReceive(object);
                } catch (Throwable t) {
                    TraceUtils.infoOnce(null, "onSyncReceive exception" + t.getMessage(), "base");
                }
                // In debug mode, a listener taking over 500 ms throws. The remaining listeners are
                // skipped, and the exception reaches startDownSync's catch, so the push is
                // dropped.
                if (Doraemon.getRunningMode() == Doraemon.MODE_DEBUG
                        && (SystemClock.elapsedRealtime() - startTimeMillis > MAX_DURATION)) {
                    throw new RuntimeException("Forbidden to perform time-consuming operations in this callback");
                }
            }
        }
    }

    /**
     * A null merger is ignored. Otherwise the listeners fire once the merger acks, with the same
     * model and flag on either outcome.
     */
    public void onSyncProcessed(@Nullable SyncAckMerger ackMerger, @Nullable final SyncPushModel model, final boolean isTooLong2) {
        if (ackMerger == null) {
            return;
        }

        ackMerger.addAckListener(new SyncAckMerger.AckListener() {
            @Override
            public void onAfterAckSuccess() {
                onSyncProcessed(model, isTooLong2);
            }

            @Override
            public void onAfterAckFailed() {
                onSyncProcessed(model, isTooLong2);
            }
        });
    }

    /**
     * 通知监听者Sync任务处理完成
     *
     * @param model 已处理的push
     */
    public final void onSyncProcessed(@Nullable SyncPushModel model, boolean isTooLong2) {
        // No duration check here, unlike onSyncReceive. isTooLong2 is set on the one shared object
        // before any listener sees it.
        if (!mListeners.isEmpty()) {
            SyncPushObject object = SyncPushObject.fromModel(model);
            object.isTooLong2 = isTooLong2;
            for (WKSyncStatusListener listener : mListeners) {
                try {
                    listener.onSyncProcessed(object);
                } catch (Throwable t) {
                    TraceUtils.infoOnce(null, "onSyncProcessed exception" + t.getMessage(), "base");
                }
            }
        }
    }
}
