/*
 * Shows and clears the one status-bar notification that tracks an update download. notifyProgress
 * posts an ongoing notification with a percentage. notifyFinish replaces it with one whose tap
 * starts the installer for that version's APK, and notifyClear cancels it. All three use
 * UPDATE_NOTIFICATION_ID, so each call overwrites the last. buildNotification creates the
 * low-importance channel on first use on Android 8.0 and later. Each notify method catches and
 * traces its own exceptions, so notification errors never stop the update flow.
 */
package com.mivano.databox.versionupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.BitmapUtil;
import com.mivano.common.util.CommonUtils;

public class UpdateNotificationUtil {
    /**
     * Used both as the notification id and as the PendingIntent request code, so
     * FLAG_UPDATE_CURRENT swaps the tap action in place instead of adding another PendingIntent.
     */
    public static final int UPDATE_NOTIFICATION_ID = 2012;

    public static final String CHANNEL_ID = "update_notification_download";
    /**
     * Null until the first build on Android 8.0 or later, then reused for the life of the process;
     * recreating a channel with the same id does not add a second one.
     */
    public static NotificationChannel sChannel;

    public static void notifyClear() {
        try {
            NotificationManager notificationManager = (NotificationManager) ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(UPDATE_NOTIFICATION_ID);
        } catch (Exception e) {
            TraceUtil.trace("[Update]notification notifyClear:", CommonUtils.getStackMsg(e));
        }
    }

    public static void notifyProgress(final String version, int percent) {
        try {
            Intent boxBrowserMainIntent = new Intent();
            // Setting the package limits the VIEW intent to this app, so tapping the progress
            // notification opens this app rather than some other VIEW handler.
            boxBrowserMainIntent.setPackage(ContextUtils.getContext().getPackageName());
            boxBrowserMainIntent.setAction(Intent.ACTION_VIEW);
            // FLAG_IMMUTABLE is required for apps targeting Android 12 and later;
            // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code.
            PendingIntent pIntent = PendingIntent.getActivity(ContextUtils.getContext(), UPDATE_NOTIFICATION_ID, boxBrowserMainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String title = ContextUtils.getContext().getString(R.string.new_version_title, version);
            // The percentage is shown as is, e.g. 42 becomes "42%"; it is not clamped to 0–100.
            Notification notification = buildNotification(title, StringUtils.getAppendString(String.valueOf(percent), "%"));
            notification.tickerText = title;
            // Assigning flags replaces those set by the builder, including auto-cancel, so the
            // user cannot swipe the notification away during the download.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notification.contentIntent = pIntent;
            NotificationManager notificationManager = (NotificationManager) ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(UPDATE_NOTIFICATION_ID, notification);
        } catch (Exception e) {
            TraceUtil.trace("[Update]notification notifyProgress:", CommonUtils.getStackMsg(e));
        }
    }

    public static void notifyFinish(String version) {
        try {
            // The APK path is worked out again from the version, so it must match where the
            // download saved the file; the install intent and its content URI are built at this
            // point.
            Intent installIntent = InstallUtil.getInstallIntent(UpdateUtil.getApkStorePath(version));
            PendingIntent pIntent = PendingIntent.getActivity(ContextUtils.getContext(), UPDATE_NOTIFICATION_ID, installIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String title = ContextUtils.getContext().getString(R.string.new_version_title, version);
            Notification notification = buildNotification(title, ContextUtils.getContext().getString(R.string.update_finish, version));
            notification.tickerText = title;
            // Tapping the finished notification dismisses it; the lights flag asks for the LED
            // where the device supports one.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            notification.contentIntent = pIntent;
            NotificationManager notificationManager = (NotificationManager) ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(UPDATE_NOTIFICATION_ID, notification);
        } catch (Exception e) {
            TraceUtil.trace("[Update]notification notifyFinish:", CommonUtils.getStackMsg(e));
        }
    }

    public static Notification buildNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) ContextUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Before Android 8.0 there are no channels, so the builder is made without a channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(ContextUtils.getContext());
        } else {
            if (sChannel == null) {
                sChannel = new NotificationChannel(CHANNEL_ID, ContextUtils.getString(R.string.update_channel_name), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(sChannel);
            }
            builder = new NotificationCompat.Builder(ContextUtils.getContext(), CHANNEL_ID);
        }
        // If icon decoding or setup throws, the partly configured builder is still built and
        // returned.
        try {
            builder.setAutoCancel(true)
                    .setLargeIcon(BitmapUtil.decodeResource(R.mipmap.ic_acloud_launcher))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(message);
        } catch (Exception e) {
            TraceUtil.trace("[Update]build notification exception:", CommonUtils.getStackMsg(e));
        }
        return builder.build();
    }
}
