/*
 * Runs download work as a foreground service, using one notification built in onCreate and reused
 * on every start; the system does not restart it after killing it.
 */
package com.mivano.databox.transfer.plugin.download;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * 下载服务，确保下载任务正常进行中
 */
public class DownloadService extends Service {
    Notification notification;

    /**
     * 创建前台Service 使用的通知
     */
    @Override
    public void onCreate() {
        // Built once, before any onStartCommand call that needs it.
        notification = new NotificationCompat.Builder(this, "databox")
                .setContentText("数据宝正在执行下载任务")
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start id doubles as the notification id.
        startForeground(startId, notification);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind.
        return null;
    }
}
