package com.alibaba.wukong.sync;

import androidx.annotation.NonNull;

import com.alibaba.wukong.WKListener;

/**
 * Sync各通道任务状态监听接口
 */

public interface WKSyncStatusListener extends WKListener {
    /**
     * 收到Sync push时回调
     */
    void onSyncReceive(@NonNull SyncPushObject pushObject);

    /**
     * Sync push处理并ack之后回调
     */
    void onSyncProcessed(@NonNull SyncPushObject pushObject);
}
