package com.mivano.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.mivano.common.R
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper

object NotificationHelper {

    fun Activity.requestNotificationPermission() {
        // Runtime notification permission exists only from Android 13 (TIRAMISU); older versions
        // skip the request and the result is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionRequestHelper.hasNotificationPermission()) {
                PermissionRequestHelper.requestNotificationPermission(this) { _, _, result ->
                    TraceUtil.trace("requestNotificationPermission $result")
                }
            }
        }
    }

    fun notificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun Context.requestNotification(enableToast: Boolean = true) {
        // State is read before the settings screen opens, so the toast reflects it at call time.
        val enable = notificationsEnabled(this)
        val intent = try {
            Intent().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
                } else {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra("app_package", packageName)
                    putExtra("app_uid", applicationInfo.uid)
                }
            }
        } catch (e: Exception) {
            // If building the intent throws, the app details settings screen is opened instead.
            IntentUtil.run { buildApplicationDetailSettingIntent() }
        }
        // Launch is skipped when this check rejects the intent; the toast below still shows.
        if (IntentUtil.run { checkTargetAppInstalled(intent) }) {
            startActivity(intent)
        }
        if (enableToast) {
            Toast.makeText(
                this,
                if (enable) R.string.yp_has_been_open_push_setting
                else R.string.yp_invitation_code_push_setting,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    // The helpers above in the NotificationHelper.f(context, ...) form that callers use.
    @JvmName("notificationsEnabledOf")
    fun notificationsEnabled(context: Context?): Boolean = context?.notificationsEnabled() ?: false

    @JvmName("requestNotificationOf")
    fun requestNotification(context: Context?, enableToast: Boolean = true) {
        context?.requestNotification(enableToast)
    }
}
