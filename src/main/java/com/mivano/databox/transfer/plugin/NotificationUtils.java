/*
 * Gives one lazily created instance whose method registers a notification channel with the system
 * notification manager. On versions below API 26 it does nothing.
 */
package com.mivano.databox.transfer.plugin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * The holder class is loaded only when getInstance first touches it, so INSTANCE is built on
     * first use. The JVM's class initialization guarantees it is built once without explicit
     * locking.
     */
    private static final class SingletonHolder {
        private static final NotificationUtils INSTANCE = new NotificationUtils();
    }

    public static final NotificationUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化通知渠道
     */
    public void initNotificationChannel(Context context){
        //当sdk版本不低于26
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "databox";
            String name="databox_channel";
            // With IMPORTANCE_NONE, notifications posted to this channel are not shown to the
            // user.
            int importance = NotificationManager.IMPORTANCE_NONE;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            NotificationManager manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(mChannel);
        }
    }
}
