/*
 * Maps backup navigation paths to the backup group screen: the my-device path and the device-group
 * path open the device view, and the app-group path opens the applet view. Query values are
 * forwarded as read, and unmatched paths go to the base handler's handleResult.
 */
package com.mivano.databox.navigation.handler

import android.content.Context
import android.net.Uri
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity

/**
 * @description 频道备份跳转处理
 */
object ChannelBackupHandler : BaseNavigationHandler("channel_backup") {

    const val ACTION_OPEN_MY_DEVICE = "/mydevice"
    const val ACTION_DEVICE_GROUP = "/device_group"
    const val ACTION_APP_GROUP = "/app_group"

    const val PARAM_DEVICE_ID = "deviceid"
    const val PARAM_CHANNEL = "channel"
    const val PARAM_DEFAULT_TAB = "tab"

    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        when (lowerPath) {
            // Opens the device view with no device id or tab, unlike the device-group path.
            ACTION_OPEN_MY_DEVICE -> {
                BackupGroupContainerActivity.launchDevice(context)
            }

            ACTION_DEVICE_GROUP -> {
                // Either query value may be null when absent; both are passed on unchecked.
                val deviceId = navigationUri.getQueryParameter(PARAM_DEVICE_ID)
                val defaultTab = navigationUri.getQueryParameter(PARAM_DEFAULT_TAB)
                BackupGroupContainerActivity.launchDevice(context, deviceId,defaultTab)
            }

            ACTION_APP_GROUP -> {
                val channel = navigationUri.getQueryParameter(PARAM_CHANNEL)
                val defaultTab = navigationUri.getQueryParameter(PARAM_DEFAULT_TAB)
                BackupGroupContainerActivity.launchApplet(context, channel,defaultTab)
            }

            else -> {
                super.handleResult(context, navigationUri, lowerPath)
            }
        }
    }
}
