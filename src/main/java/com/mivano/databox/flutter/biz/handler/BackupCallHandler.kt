/*
 * Answers Flutter method calls for CHANNEL_NAME by reading an action argument and opening one of
 * two native backup settings screens from FlutterBoost's current activity. Each known action
 * replies "Success" after starting its screen. Unknown or missing actions reply notImplemented.
 */
package com.mivano.databox.flutter.biz.handler

import android.content.Intent

import com.mivano.common.spm.SpmUtil
import com.mivano.databox.flutter.channel.AbsMethodCallHandler
import com.mivano.databox.flutter.channel.MethodCallListener
import com.mivano.databox.photos.backup.BackupSettingActivity
import com.mivano.databox.transferpage.filebackup.BackupSettingSessionActivity
import com.idlefish.flutterboost.FlutterBoost

class BackupCallHandler : AbsMethodCallHandler() {

    override fun getMethod(): String {
        return CHANNEL_NAME
    }

    override fun getListener(): MethodCallListener {
        return MethodCallListener { call, result ->
            when (val action = call.argument<String>(ARG_KEY_ACTION)) {
                ACTION_OPEN_BACKUP_SETTING -> {
                    // Records the click before navigating, even if no activity is available
                    // afterwards.
                    SpmUtil.click("smartdrive.b34269335", "Page_my", "Button-click_file_backup_set")

                    // currentActivity is null when no activity is on top; the elvis branch then
                    // replies with an IllegalState error instead of success.
                    FlutterBoost.instance().currentActivity()?.let { activity ->
                        BackupSettingSessionActivity.start(activity)
                        result.success(SUCCESS_MSG)
                    } ?: result.error(
                        ERROR_CODE_ILLEGAL_STATE,
                        ERROR_MSG_NO_FLUTTER_ACTIVITY_UNDERLIES,
                        null
                    )
                }
                ACTION_OPEN_ALBUM_BACKUP_SETTING -> {
                    // Unlike the branch above, logs no click and replies only inside let, when an
                    // activity exists.
                    FlutterBoost.instance().currentActivity()?.let { activity ->
                        activity.startActivity(
                            Intent(activity, BackupSettingActivity::class.java)
                        )
                        result.success(SUCCESS_MSG)
                    }
                }
                else -> {
                    result.notImplemented()
                }
            }
        }
    }

    companion object {

        const val CHANNEL_NAME = "channel_backup"

        const val ACTION_OPEN_BACKUP_SETTING = "open_backup_setting"

        const val ACTION_OPEN_ALBUM_BACKUP_SETTING = "open_album_backup_setting"

        /**
         * Sent with ERROR_MSG_NO_FLUTTER_ACTIVITY_UNDERLIES when the open_backup_setting action
         * finds no current activity.
         */
        const val ERROR_CODE_ILLEGAL_STATE = "IllegalState"

        const val ERROR_MSG_NO_FLUTTER_ACTIVITY_UNDERLIES = "No flutter activity underlies."

        const val SUCCESS_MSG = "Success"
    }
}
