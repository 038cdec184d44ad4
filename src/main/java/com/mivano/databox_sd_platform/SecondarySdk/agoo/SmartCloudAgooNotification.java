/*
 * Builds and posts a system notification for each valid pushed message and holds the shared
 * message deduplicator. show checks the data and creates the channel on Android 8.0 and later. It
 * attaches broadcast PendingIntents for tap and swipe-away that carry the data object to
 * SmartCloudAgooNotificationReceiver, picks a sound and a large icon, and posts the notification.
 * getBitmap fetches remote icons with HTTP GET and caches decoded bitmaps by URL. The static
 * counter serves as both PendingIntent request code and notification id.
 */
package com.mivano.databox_sd_platform.SecondarySdk.agoo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mivano.databox_sd_platform.SecondarySdk.SmartCloudSdk;
import com.mivano.databox_sd_platform.SecondarySdk.tlog.SmartCloudTlog;
import com.mivano.databox_sd_platform.SmartCloudApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class SmartCloudAgooNotification {
    private static final String TAG = "SmartCloudAgooNotif";

    /**
     * These two action strings and the extra key are the contract with
     * SmartCloudAgooNotificationReceiver, which switches on the action and reads the data under
     * the key.
     */
    static final String SmartCloudAgooNotificationContentAction = "com.mivano.databox.SmartCloudAgooNotificationContentAction";
    static final String SmartCloudAgooNotificationDeleteAction = "com.mivano.databox.SmartCloudAgooNotificationDeleteAction";
    static final String SmartCloudAgooNotificationKey = "com.mivano.databox.SmartCloudAgooNotificationKey";

    /**
     * Single instance used by SmartCloudAgooService, so deduplication spans every message received
     * in the process.
     */
    static SmartCloudAgooMsg agooMsg = new SmartCloudAgooMsg();

    /**
     * Read as the request code before show increments it as the notification id: the first
     * notification uses request code 1 and id 1, the next 2 and 2.
     */
    private static int counter = 1;

    private static PendingIntent
    _createPendingIntent(Context ctx, String action, SmartCloudAgooNotificationData data) {
        // The content and delete intents of one notification share a request code but differ by
        // action, so the system keeps them as two separate PendingIntents; FLAG_UPDATE_CURRENT
        // replaces the extras of an equal pending intent.
        Intent intent = new Intent(ctx, SmartCloudAgooNotificationReceiver.class);
        intent.setAction(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SmartCloudAgooNotificationKey, data);
        return PendingIntent.getBroadcast(ctx, counter, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void show(SmartCloudAgooNotificationData data) {
        // 是否存在
        if (data == null) {
            return;
        }

        // 是否有效
        if (data.isValid() == false) {
            return;
        }

        SmartCloudTlog.logi(TAG, "SmartCloudAgooNotification.show");

        Context ctx = SmartCloudApplication.getCtx();
        if (ctx == null) {
            return;
        }

        // 准备参数
        String notifyId = ctx.getPackageName();
        String notifyName = ctx.getPackageName();

        // 创建通道 Android 8.0以上才有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // calling this on each show keeps the first settings.
            final NotificationChannel channel = new NotificationChannel(notifyId, notifyName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder nfb = new NotificationCompat.Builder(ctx, notifyId)
                .setContentTitle(data.title)
                .setSmallIcon(SmartCloudSdk.AppIcon)
                .setContentText(data.content)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(data.content)
                        .setBigContentTitle(data.title))
                .setContentIntent(_createPendingIntent(ctx, SmartCloudAgooNotificationContentAction, data))
                .setDeleteIntent(_createPendingIntent(ctx, SmartCloudAgooNotificationDeleteAction, data))
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setChannelId(notifyId);

        // A custom sound URI replaces the defaults; otherwise DEFAULT_ALL turns on the default
        // sound, vibration and lights.
        if (data.sound != null) {
            nfb.setSound(Uri.parse(data.sound));
        }
        else {
            nfb.setDefaults(Notification.DEFAULT_ALL);
        }

        // 设置icon
        if (data.imageUrl != null) {
            // 本地图片
            if (data.imageUrl.startsWith("/")) {
                Bitmap bm = BitmapFactory.decodeFile(data.imageUrl);
                if (bm != null) {
                    nfb.setLargeIcon(bm);
                }
            }
            // 下载图片
            else {
                // getBitmap does blocking network I/O on whichever thread called show.
                Bitmap bm = getBitmap(data.imageUrl);
                if (bm != null) {
                    nfb.setLargeIcon(bm);
                }
            }
        }

        if (SmartCloudSdk.isDebug) {
            nfb.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under counter and then advancing it gives every notification a new id, so a
        // later one does not replace an earlier one.
        nm.notify(counter++, nfb.build());
    }

    // agoo推送的图片
    private static HashMap<String, Bitmap> _bitmaps = new HashMap<String, Bitmap>();
    /**
     * Returns the cached bitmap for a URL fetched before; otherwise it issues a GET with a 5
     * second connect timeout. Only a 200 response whose body decodes is cached, so a failed URL is
     * fetched again next time. Returns null for a null URL, a non-200 status, an undecodable body
     * or an IOException. The cache is a plain HashMap with no eviction.
     */
    public static Bitmap getBitmap(String url) {
        SmartCloudTlog.logi(TAG, "SmartCloudAgooNotification.getBitmap " + url);

        if(url == null) {
            return null;
        }

        // 如果已经获取过了，则使用缓存
        if(_bitmaps.containsKey(url)) {
            SmartCloudTlog.logi(TAG, "SmartCloudAgooNotification.getBitmap not null");
            return _bitmaps.get(url);
        }

        HttpURLConnection con = null;
        try {
            URL url_con = new URL(url);
            con = (HttpURLConnection) url_con.openConnection();

            //设置超时间为5秒
            con.setConnectTimeout(5*1000);
            //设置请求方式
            con.setRequestMethod("GET");
            // Only connecting is bounded by the timeout above; reading the response has no timeout
            // set.
            if(con.getResponseCode() == 200) {
                // try-with-resources closes the stream on return, and the finally block still
                // disconnects.
                try (InputStream inputStream = con.getInputStream()) {
                    //对获取到的输入流进行读取
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                    if (bitmap != null) {
                        // 保存到缓存器
                        _bitmaps.put(url, bitmap);

                        SmartCloudTlog.logi(TAG, "SmartCloudAgooNotification.getBitmap not null");
                    } else {
                        SmartCloudTlog.logi(TAG, "SmartCloudAgooNotification.getBitmap is null");
                    }

                    return bitmap;
                }
            }
        } catch (IOException e) {
            SmartCloudTlog.loge(TAG, e.toString());
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

        SmartCloudTlog.logi(TAG, "SmartCloudAgooNotification.getBitmap is null");
        return null;
    }
}
