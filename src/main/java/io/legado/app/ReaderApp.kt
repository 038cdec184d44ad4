/*
 * Runs one-time reader setup on the Application. It registers the read-aloud notification channel
 * and configures LiveEventBus with a logger that also forwards to TraceUtil. It then registers
 * AppConfig as a listener on the default shared preferences, so AppConfig hears preference changes
 * from then on.
 */
package io.legado.app

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.mivano.common.log.TraceUtil
import com.mivano.databox.reader2.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.logger.DefaultLogger

import io.legado.app.help.config.AppConfig
import io.legado.app.utils.getDefaultSharedPreferences

import java.util.logging.Level

object ReaderApp {

    fun init(context: Application) {
        // 创建NotificationChannels
        createNotificationChannels(context)

        //初始化 EventBus
        initLiveEventBus()

        getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(AppConfig)
    }


    /**
     * 通知渠道配置
     */
    fun createNotificationChannels(context: Application) {
        // Notification channels exist only from API 26, so older devices skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "channel_read_aloud",
                context.getString(R.string.reader_read_aloud_channel),
                NotificationManager.IMPORTANCE_HIGH
            )
            // The channel has high importance but no lights, vibration or sound, so its
            // notifications stay silent.
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            // Full notification content shows on the lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannels(listOf(channel))
        }
    }

    fun initLiveEventBus() {
        // AppConfig.recordLog is read only here, so a later change to it does not switch event
        // logging on or off.
        LiveEventBus.config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
            .enableLogger(AppConfig.recordLog)
            .setLogger(EventLogger())
    }

    /**
     * Each message still goes through DefaultLogger first, then to TraceUtil under the fixed TAG.
     */
    class EventLogger : DefaultLogger() {

        companion object {
            const val TAG = "[LiveEventBus]"
        }

        override fun log(level: Level, msg: String) {
            super.log(level, msg)
            TraceUtil.trace(TAG, msg)
        }

        override fun log(level: Level, msg: String, th: Throwable?) {
            super.log(level, msg, th)
            // When th is null, the safe call yields null, and the trace text ends with the word
            // "null" after the newline.
            TraceUtil.trace(TAG, "$msg\n${th?.stackTraceToString()}")
        }

    }
}
