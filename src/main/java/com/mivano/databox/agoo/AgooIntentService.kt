/*
 * Receives push callbacks from the Agoo base service and turns each incoming message into a system
 * notification. onMessage logs the message and passes it to handleMessage, which reads the "id"
 * and "body" extras, parses the body with NotificationExt.makeMessage and drops messages it can't
 * parse. Tapping the notification starts NotificationClickedActivity, and dismissing it broadcasts
 * to AgooNotificationReceiver; both intents are built from the original intent. The error,
 * register and unregister callbacks only write trace lines.
 */
package com.mivano.databox.agoo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mivano.common.log.TraceUtil
import com.mivano.databox.R
import com.taobao.agoo.TaobaoBaseIntentService

class AgooIntentService : TaobaoBaseIntentService() {

    companion object {
        /**
         * A plain string equal to this class's fully qualified name, so it won't follow a rename
         * or move of the class.
         */
        const val SERVER_NAME = "com.mivano.databox.agoo.AgooIntentService"
    }

    /**
     * 收到AGOO消息回调
     * 这里点击通知，跳到 [com.mivano.databox.agoo.NotificationClickedActivity]
     *
     * @param context 上下文
     * @param intent  消息内容，使用getStringExtra获取
     */
    override fun onMessage(context: Context, intent: Intent) {
        TraceUtil.trace("[AgooIntentService]onMessage: context:$context intent:$intent")
        handleMessage(context, intent)
    }

    /**
     * 错误回调
     *
     * @param context 上下文
     * @param errorId 错误码
     */
    override fun onError(context: Context, errorId: String) {
        TraceUtil.trace("[AgooIntentService]onError: context:$context errorId:$errorId")
    }

    /**
     * 注册回调
     *
     * @param context        上下文
     * @param registrationId 注册ID即deviceToken
     */
    override fun onRegistered(context: Context, registrationId: String) {
        TraceUtil.trace("[AgooIntentService]onRegistered: context:$context registrationId:$registrationId")
    }

    /**
     * 解注册回调，这里只记录日志
     *
     * @param context 上下文
     * @param registrationId 注册ID
     */
    override fun onUnregistered(context: Context, registrationId: String) {
        TraceUtil.trace("[AgooIntentService]onUnregistered: context:$context registrationId:$registrationId")
    }


    /**
     * Returns without posting anything when the body is missing, isn't valid JSON or has an empty
     * title. Example: a body of {"title":"Hi"} gives text "", so no content text is set on Android
     * O and later.
     */
    fun handleMessage(context: Context, intent: Intent) {
        val messageId = intent.getStringExtra("id")
        val messageBody = intent.getStringExtra("body")
        TraceUtil.trace("[AgooIntentService]handleMessage: messageId:$messageId message:$messageBody")
        val pushMessage = NotificationExt.makeMessage(messageBody) ?: return

        val startIntent = NotificationClickedActivity.getStartIntent(context, intent)
        // Each message uses its own request code, so its PendingIntents are not matched with
        // those of other messages (matching ignores extras) and keep this message's extras.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            startIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // 通知被删除时交给 AgooNotificationReceiver 处理
        val deleteIntent = AgooNotificationReceiver.getStartIntent(context, intent)
        // It shares requestCode with the tap intent without clashing, since activity and broadcast
        // PendingIntents never match each other. FLAG_ONE_SHOT lets it be sent only once.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            deleteIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )

        // Seconds since the epoch, truncated to Int. Two messages in the same second get the same
        // id, so the later notification replaces the earlier one.
        val notifyId = (System.currentTimeMillis() / 1000).toInt()
        val channelId = "0"
        val channelName = "0"
        val importance = NotificationManager.IMPORTANCE_HIGH

//        展示通知栏消息
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android O and later require a channel. createNotificationChannel with an existing id
        // doesn't add a second channel, so calling it for every message is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelName, importance))
            val notification = Notification.Builder(this, channelId)
                .apply {
                    if (pushMessage.text.isNotEmpty()) {
                        setContentText(pushMessage.text)
                    }
                }.setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(pushMessage.title)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .build()
            notificationManager.notify(notifyId, notification)
        } else {
            // Before O there are no channels, so the channel-less NotificationCompat builder is
            // used.
            val builder = NotificationCompat.Builder(this)
            if (pushMessage.text.isNotEmpty()) {
                builder.setContentText(pushMessage.text)
            }
            val notification = builder
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(pushMessage.title)
                .setContentText(pushMessage.text)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .build()
            notificationManager.notify(notifyId, notification)
        }
    }

}
