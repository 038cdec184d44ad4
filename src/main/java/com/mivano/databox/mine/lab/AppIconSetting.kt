/*
 * Switches the app's launcher icon by turning alternative launcher activity components on and off
 * through PackageManager, with one component per Icon entry. The icon whose component is
 * explicitly enabled counts as current. getCurrentAppIcon finds the first such entry in
 * declaration order, changeAppIcon enables the target and disables every other entry, and
 * changeAppIconWithDialog asks the user before calling changeAppIcon. Each component name is the
 * package name followed by targetName, so every targetName must name a component that the package
 * declares.
 */
package com.mivano.databox.mine.lab

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import com.afollestad.materialdialogs.MaterialDialog
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.AndroidTools
import com.mivano.databox.mine.R

/**
 * 自定义图标切换
 */
@Suppress("MemberVisibilityCanBePrivate")
object AppIconSetting {
    /**
     * Declaration order is kept, and it decides which icon getCurrentAppIcon reports if more than
     * one component is enabled.
     */
    val ALL_ICON_LIST = Icon.values()

    fun getIconByCode(iconCode: String?): Icon? {
        if (iconCode == null) {
            return null
        }
        // Codes are compared exactly, so an unknown or differently cased code gives null.
        return ALL_ICON_LIST.firstOrNull { it.iconCode == iconCode }
    }

    /**
     * Returns false without showing anything when the target is already current. True only means
     * the dialog was shown: the icon changes only when the user presses the positive button.
     */
    fun changeAppIconWithDialog(activity: Activity, targetIcon: Icon, cancelCallback: (() -> Unit)? = null): Boolean {
        val currentIcon = getCurrentAppIcon(activity)
        // If no component is explicitly enabled, currentIcon is null, so the dialog is shown even
        // when the target is DEFAULT.
        if (currentIcon == targetIcon) {
            return false
        }
        MaterialDialog(activity).show {
            title(R.string.activity_icon_change_title)
            message(R.string.activity_icon_change_message) {
                lineSpacing(1.2f)
            }
            positiveButton(R.string.activity_icon_change_action_positive) {
                changeAppIcon(activity, targetIcon)
            }
            negativeButton(R.string.activity_icon_change_action_negative) {
                // The callback is attached only to the negative button, so closing the dialog any
                // other way does not call it.
                cancelCallback?.invoke()
            }
        }
        return true
    }

    fun changeAppIcon(activity: Activity, targetIcon: Icon) {
        val pm = activity.packageManager
        ALL_ICON_LIST.forEach { icon ->
            // enable only the target icon's launcher component, disable all others
            val componentName = ComponentName(activity, AndroidTools.getPackageName(activity) + icon.targetName)
            val newState = if (targetIcon == icon) {
                TraceUtil.trace("AppIconSetting", "changeAppIcon", "enable ${icon.targetName}")
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }
            // DONT_KILL_APP keeps the running process alive while the component states change.
            pm.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP)
        }
    }

    fun getCurrentAppIcon(activity: Activity): Icon? {
        val pm = activity.packageManager
        val enabledIcon = ALL_ICON_LIST.firstOrNull { icon ->
            val enabledState = pm.getComponentEnabledSetting(
                ComponentName(
                    activity,
                    AndroidTools.getPackageName(activity) + icon.targetName
                )
            )
            // Only an explicit ENABLED state matches. A component still in its manifest default
            // state does not, so this returns null until some icon has been set through
            // changeAppIcon.
            enabledState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        return enabledIcon
    }

    /**
     * targetName is a class name relative to the package, and iconCode is the string key that
     * getIconByCode resolves. Codes should be unique, because only the first match is returned.
     */
    enum class Icon(val targetName: String, val iconCode: String) {
        DEFAULT(".launcher.splash.SplashActivity", "classic"),
        LAUNCHER_1(".launcher.splash.SplashIcon1Activity", "2023-jan-daily-checkin"),
        LAUNCHER_2(".launcher.splash.SplashIcon2Activity", "2023-feb-daily-checkin"),
        LAUNCHER_3(".launcher.splash.SplashIcon3Activity", "2023-mar-daily-checkin"),
        LAUNCHER_ANNIVERSARY(".launcher.splash.SplashIconAnniversaryActivity", "2023-anniversary-special"),
        LAUNCHER_4(".launcher.splash.SplashIcon4Activity", "2023-apr-daily-checkin"),
        LAUNCHER_5(".launcher.splash.SplashIcon5Activity", "2023-may-daily-checkin"),
        LAUNCHER_6(".launcher.splash.SplashIcon6Activity", "2023-jun-daily-checkin"),
        LAUNCHER_7(".launcher.splash.SplashIcon7Activity", "2023-jul-daily-checkin"),
        LAUNCHER_8(".launcher.splash.SplashIcon8Activity", "2023-aug-daily-checkin"),
        LAUNCHER_PIXEL(".launcher.splash.SplashIconPixelActivity", "beta-user-exclusive"),
        LAUNCHER_9(".launcher.splash.SplashIcon9Activity", "2023-sept-daily-checkin"),
        LAUNCHER_10(".launcher.splash.SplashIcon10Activity", "2023-oct-daily-checkin"),
        LAUNCHER_11(".launcher.splash.SplashIcon11Activity", "2023-nov-daily-checkin"),
        LAUNCHER_12(".launcher.splash.SplashIcon12Activity", "2023-dec-daily-checkin"),
        LAUNCHER_13(".launcher.splash.SplashIcon13Activity", "2024-jan-daily-checkin"),
        LAUNCHER_14(".launcher.splash.SplashIcon14Activity", "2024-feb-daily-checkin"),
        LAUNCHER_15(".launcher.splash.SplashIcon15Activity", "2024-mar-daily-checkin"),
        LAUNCHER_16(".launcher.splash.SplashIcon16Activity", "2024-apr-daily-checkin"),
        LAUNCHER_17(".launcher.splash.SplashIcon17Activity", "2024-may-daily-checkin"),
        LAUNCHER_18(".launcher.splash.SplashIcon18Activity", "2024-jun-daily-checkin"),
        LAUNCHER_19(".launcher.splash.SplashIcon19Activity", "2024-jul-daily-checkin"),
        LAUNCHER_20(".launcher.splash.SplashIcon20Activity", "2024-aug-daily-checkin"),
        LAUNCHER_21(".launcher.splash.SplashIcon21Activity", "2024-sept-daily-checkin"),
        LAUNCHER_22(".launcher.splash.SplashIcon22Activity", "2024-oct-daily-checkin"),
        LAUNCHER_23(".launcher.splash.SplashIcon23Activity", "2024-nov-daily-checkin"),
        LAUNCHER_24(".launcher.splash.SplashIcon24Activity", "2024-dec-daily-checkin"),
    }

}
