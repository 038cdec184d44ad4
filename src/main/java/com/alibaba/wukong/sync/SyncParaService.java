/*
 * Runs parallel sync packets one at a time. startTask wraps each packet in a SyncParaTask and
 * queues it, and select moves a waiting task into the running queue and runs it. Up to 10 tasks
 * wait and at most 1 runs, so the running queue acts as a busy slot. Only endTask frees that slot
 * and calls select for the next task, so each task must lead to an endTask call when it finishes.
 * All entry points share the service lock.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.analytics.TraceUtils;
import com.alibaba.wukong.analytics.WKTrace;
import com.alibaba.wukong.auth.SyncPacket;
import com.alibaba.wukong.auth.SyncParaTask;
import com.alibaba.wukong.base.AckUtils;
import com.selrovel.idl.client.push.ReceiverMessageHandler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SyncParaService {


    /**
     * Capacities of the waiting and running queues.
     */
    public final static int SYNC_WAITING_CONCURRENT = 10;
    public final static int SYNC_RUNNING_CONCURRENT = 1;


    //同步并发信息
    public static BlockingQueue<SyncParaTask> mWaitingTasks
            = new LinkedBlockingQueue<SyncParaTask>(SYNC_WAITING_CONCURRENT);
    public static BlockingQueue<SyncParaTask> mRunningTasks
            = new LinkedBlockingQueue<SyncParaTask>(SYNC_RUNNING_CONCURRENT);


    /**
     * getInstance is synchronized, so the instance is created once.
     */
    public static SyncParaService sInstance;

    private SyncParaService() {

    }

    public synchronized static SyncParaService getInstance() {
        if (null == sInstance) {
            sInstance = new SyncParaService();
        }

        return sInstance;
    }

    /**
     * 添加并行同步任务并尝试执行
     */
    public synchronized void startTask(final SyncPacket packet, final ReceiverMessageHandler.AckCallback callback) {
        //开启追踪
        WKTrace ident = TraceUtils.startTrace("[TAG] Sync para down", "base");
        try {
            // A null packet is acked as failed at once and never queued.
            if (null == packet) {
                ident.error("[SYNC] SyncPushModel para null");
                AckUtils.ackFailed(callback, "model is null");
                return;
            }

            SyncParaTask syncParaTask = new SyncParaTask(packet, callback);

            // 判断队列.队列已满则终止,
            if (!mWaitingTasks.offer(syncParaTask)) {
                // With ten tasks already waiting, the new task is discarded and only traced.
                ident.error("[SYNC] sync para task is busy");
                return;
            }

            // 选择任务
            select();
        } finally {
            TraceUtils.endTrace(ident);
        }

    }

    /**
     * 从等待队列中取出任务执行
     * 已有任务运行时不执行
     */
    public final synchronized void select() {
        WKTrace ident = TraceUtils.startTrace("[TAG] Sync para down", "base");

        try {
            // A running task blocks select; waiting tasks stay queued until endTask frees the
            // slot.
            if (!mRunningTasks.isEmpty()) {
                ident.info("[SYNC] sync para task is running, remain " + mWaitingTasks.size());
                return;
            }

            // 取出一个任务
            SyncParaTask task = mWaitingTasks.poll();
            if (task == null) {
                ident.info("[SYNC] sync para task queue is empty");
                return;
            }

            // run is called on the caller's thread while the lock is held; an endTask from that
            // same thread re-enters the lock and select starts the next task.
            if (!mRunningTasks.offer(task)) {
                ident.error("[SYNC] sync para task add to run fail");
                return;
            }

            // 执行任务
            task.run();
        } finally {
            TraceUtils.endTrace(ident);
        }

    }

    /**
     * 补充同步执行完毕操作
     */
    public synchronized void endTask() {
        TraceUtils.infoOnce("[TAG] Sync down", "[SYNC] sync task end", "base");

        //移除运行中的任务
        mRunningTasks.poll();
        //继续任务
        select();
    }

    /**
     * 重置补充同步操作
     */
    public synchronized void reset() {
        // Empties both queues, so the next startTask runs at once even if an earlier task has not
        // ended.
        mWaitingTasks.clear();
        mRunningTasks.clear();
    }

    public synchronized boolean isIdling() {
        // Idle means nothing is running; tasks that still wait are not counted.
        return mRunningTasks.isEmpty();
    }

}
