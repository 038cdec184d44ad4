/*
 * Routes "app" deep-link paths to main-app features, Flutter pages and backup screens.
 * handleResult needs an AppCompatActivity as its context and stops at once for any other context,
 * so every branch can rely on an activity. Most paths open the main activity on a feature
 * constant, while others start dedicated activities. The openbackupdialog path takes two steps: a
 * media permission request, then onBackupPermissionResult, which shows the auto backup dialog once
 * permission is granted. Unknown paths open the main activity with no feature instead of going to
 * the base handler.
 */
package com.mivano.databox.navigation.handler

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.frame.navigation.FEATURE_CONTACTS
import com.mivano.common.frame.navigation.FEATURE_DOCUMENT
import com.mivano.common.frame.navigation.FEATURE_E_BOOKSHELF
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.frame.navigation.FEATURE_HOME
import com.mivano.common.frame.navigation.FEATURE_NOTE
import com.mivano.common.frame.navigation.FEATURE_SUBSCRIPTION
import com.mivano.common.frame.navigation.FEATURE_VIDEO
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity
import com.mivano.databox.channelbackup.mybackdevice.ChannelBackupActivity
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.flutter.DTFlutterManager
import com.mivano.databox.mine.applicationlist.CloudServiceActivity
import com.mivano.databox.navigation.NavUtil
import com.mivano.databox.photos.backup.AutoBackupDialogFragment

object AppNavigationHandler : BaseNavigationHandler("app") {
    override suspend fun handleResult(context: Context, navigationUri: Uri, lowerPath: String) {
        // Returning here means a non-activity context, such as an application context, produces no
        // navigation for any path.
        val activity = context as? AppCompatActivity ?: return
        when (lowerPath) {
            "/backup_space" -> {
                // The cast cannot fail, since context already passed the AppCompatActivity check
                // above.
                MainModuleApi.getInstance()?.nav2BackupTabContainerActivity(context as Activity)
            }

            "/doc" -> NavUtil.launcherMainActivityFromScheme(
                context,
                FEATURE_DOCUMENT
            )

            "/note" -> {
                when (navigationUri.getQueryParameter("action")) {
                    "new" -> {
                        val inputText = navigationUri.getQueryParameter("text") ?: ""
                        // The note text travels in the intent name: text=hi gives
                        // "scheme_next_action_new_note_hi", and no text gives the bare prefix.
                        val intentName = "scheme_next_action_new_note_" + inputText
                        NavUtil.launcherMainActivityFromScheme(context, FEATURE_NOTE, intentName)
                    }

                    else -> {
                        NavUtil.launcherMainActivityFromScheme(context, FEATURE_NOTE)
                    }
                }
            }

            "/book" -> NavUtil.launcherMainActivityFromScheme(
                context,
                FEATURE_E_BOOKSHELF
            )

            "/addressbook" -> NavUtil.launcherMainActivityFromScheme(
                context,
                FEATURE_CONTACTS
            )

            "/file" -> NavUtil.launcherMainActivityFromScheme(
                context,
                FEATURE_FILE
            )

            "/resource_space" -> NavUtil.launcherMainActivityFromScheme(
                context,
                FEATURE_FILE
            )

            "/favorites" -> {
                val favTab = navigationUri.getQueryParameter("tab")
                NavUtil.nav2FavoriteActivity(activity, favTab)
            }

            "/applicationlist" -> {
                CloudServiceActivity.launch(activity)
            }

            "/album" -> {
                NavUtil.launcherMainActivityFromScheme(context, FEATURE_ALBUM)
            }

            "/video" -> NavUtil.launcherMainActivityFromScheme(context, FEATURE_VIDEO)

            "/subscription" -> NavUtil.launcherMainActivityFromScheme(context, FEATURE_SUBSCRIPTION)

            "/document" -> NavUtil.launcherMainActivityFromScheme(context, FEATURE_DOCUMENT)

            "/devicemanage" -> DTFlutterManager.getInstance().openFlutterPage(activity, "device_manage_page", null, null)

            "/createdevice" -> DTFlutterManager.getInstance().openFlutterPage(activity, "create_device_page", null, null)

            "/channel_backup" -> {
                val channel = navigationUri.getQueryParameter("channel")
                if (channel == null) {
                    val onboarding = navigationUri.getQueryParameter("onboarding")
                    // onboarding becomes null when absent, true only for exactly "1", and false
                    // for any other value.
                    ChannelBackupActivity.launch(context, onboarding?.equals("1"))
                } else {
                    // A present channel, even an empty one, opens that channel's backup applet
                    // instead.
                    BackupGroupContainerActivity.launchApplet(context, channel)
                }
            }

            "/home_discovery" -> NavUtil.launcherMainActivityFromScheme(context, FEATURE_HOME)

            "/openbackupdialog" -> {
                // The permission callback runs later, and the dialog is shown only from there.
                PermissionRequestHelper.requestLocalMediaPermission(context) { requestCode, permissions, grantResults ->
                    onBackupPermissionResult(context, requestCode, permissions, grantResults)
                }
            }

            else -> NavUtil.launcherMainActivityFromScheme(context, null)
        }
    }

    /**
     * Shows the auto backup dialog, tagged with its class name and a fixed source label, when the
     * grant result is 0; any other value leaves the screen unchanged. The FragmentActivity cast
     * holds because only AppCompatActivity contexts reach this path.
     */
    private fun onBackupPermissionResult(
        context: Context,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: Int,
    ) {
        // 0 表示权限已授予
        if (grantResults == 0) {
            val fragment = AutoBackupDialogFragment()
            fragment.setFromSource("home_page_newuser_task")
            fragment.show(
                context as FragmentActivity,
                AutoBackupDialogFragment::class.java.simpleName
            )
        }
    }
}
