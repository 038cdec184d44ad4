/*
 * Posts a one-time local notification that leads the user to the backup settings screen.
 * trySendNotification runs a chain of early returns (auto backup already allowed, the remote
 * switch turned on, no readable app version, or a prompt already shown for this version) and only
 * then stores the version and calls sendNotification. sendNotification registers the channel on
 * Android 8.0 and above, builds a tap intent for BackupSettingActivity flagged as coming from a
 * notification, posts it under a fixed id and records an exposure event.
 */
package com.mivano.databox.transfer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.R
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.pantransfer.util.BackUpSetting

/**
 * 尝试发送一次打开备份设置的通知
 */
object BackupSettingNotificationHelper {

    /**
     * Preference key holding the app version for which the prompt was last posted, compared with
     * the current version to allow one prompt per version.
     */
    const val LAST_NOTIFICATION_APP_VERSION = "last_notification_app_version"

    /**
     * Fixed id, so posting again replaces the earlier notification instead of adding a second one.
     */
    const val NOTIFICATION_ID = 1
    const val CHANNEL_ID = "backup_setting_channel_id"
    const val CHANNEL_NAME = "阿里云盘备份设置"
    const val CHANNEL_DESCRIPTION = "阿里云盘备份设置建议"

    /**
     * 发送后台通知
     */
    fun trySendNotification() {
        if (BackUpSetting.isAllowAutoBackup(AppContext.get())) {
            return
        }
        // 远程配置可禁用该功能
        if (OrangeCenter.getBoolean("client_config",
                        "disable_enter_background_notification")) {
            return
        }
        // If the version cannot be read, nothing is posted and nothing is stored.
        val version = AppInfoUtil.getAppVersion()?: return
        // 每个应用版本只提示一次
        if (PreferenceUtils.getString(LAST_NOTIFICATION_APP_VERSION) == version) {
            return
        }
        // The version is saved before posting, so if sendNotification throws, this version still
        // counts as prompted and is not retried.
        PreferenceUtils.setString(LAST_NOTIFICATION_APP_VERSION, version)
        sendNotification(AppContext.get(),
                "你还有照片未备份", "原画备份，释放手机空间")
    }

    fun sendNotification(context: Context, title: String, message: String) {
        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // 创建通知渠道（Android 8.0 及以上必须）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知信息
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            channel.description = CHANNEL_DESCRIPTION

            // Creating a channel whose id already exists does not reset the importance the user
            // may have changed, so calling this on every send is harmless.
            notificationManager.createNotificationChannel(channel)
        }

        // 点击通知后打开备份设置界面
        val intent = Intent(context, BackupSettingActivity::class.java)
        intent.setPackage(context.packageName)
        intent.action = Intent.ACTION_VIEW
        // SINGLE_TOP reuses the settings screen if it is already on top instead of stacking a
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // 传入标识，说明是从通知打开的
        intent.putExtra("arg_key_from_notification", true)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later call reuses the same pending intent
        // and replaces its extras.
        val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // 构建通知
        val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_yunpan_logo)  // 设置通知图标
                .setContentTitle(title)  // 设置标题
                .setContentText(message)  // 设置内容
                .setContentIntent(pendingIntent)  // 设置点击后的动作
                .setPriority(NotificationCompat.PRIORITY_HIGH)  // 设置优先级
                .setDefaults(NotificationCompat.DEFAULT_ALL)  // 默认声音、振动和指示灯
                .setAutoCancel(true)  // 点击后自动取消

        // 发送通知
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        // The exposure is logged only after notify returns.
        SpmUtil.exposureManual("smartdrive.b21687900","Page_album_set_backup","Exposure_backup_push")
    }
}
