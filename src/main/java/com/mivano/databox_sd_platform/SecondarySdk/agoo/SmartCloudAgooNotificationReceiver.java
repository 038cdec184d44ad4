/*
 * Receives the broadcasts sent when a push notification is tapped or dismissed. On tap it routes
 * the message's url through SmartCloudAgooSimpleRoute and then reports the click. On dismissal it
 * reports the dismissal. Both paths use the message id from the serialized notification data.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;

/**
 * 接收通知相关Broadcast
 */
public class SmartCloudAgooNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "SmartCloudAgooNotifRecv";

    @Override
    public void onReceive(Context context, Intent intent) {
        SmartCloudTlog.logi(TAG, "SmartCloudAgooNotificationReceiver onReceive");

        if (intent == null) {
            return;
        }

        // 根据action不同，发出不同的信号
        SmartCloudAgooNotificationData data;
        String action = intent.getAction();
        // The cases are the action strings set in SmartCloudAgooNotification._createPendingIntent;
        // any other action does nothing.
        switch (action) {
            case SmartCloudAgooNotification.SmartCloudAgooNotificationContentAction:
                data = (SmartCloudAgooNotificationData) intent.getSerializableExtra(SmartCloudAgooNotification.SmartCloudAgooNotificationKey);
                if (data != null) {
                    // openUrl returns at once for a null navUrl, so a message without a url still
                    // has its click reported.
                    SmartCloudAgooSimpleRoute.openUrl(data.navUrl);
                    SmartCloudAgoo.clickMessage(data.msgId);
                }

                break;

            case SmartCloudAgooNotification.SmartCloudAgooNotificationDeleteAction:
                data = (SmartCloudAgooNotificationData) intent.getSerializableExtra(SmartCloudAgooNotification.SmartCloudAgooNotificationKey);
                if (data != null) {
                    SmartCloudAgoo.dismissMessage(data.msgId);
                }
                break;
        }
    }
}
