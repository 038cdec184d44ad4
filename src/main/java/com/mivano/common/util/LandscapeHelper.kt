/*
 * Static Android orientation helpers that read the current configuration, the system auto-rotate
 * setting and the display rotation, and can force an activity off behind-orientation. Calls share
 * no state and may be made in any order.
 */
package com.mivano.common.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.Surface
import android.view.WindowManager
import kotlin.jvm.JvmStatic

object LandscapeHelper {


    // 方向为跟随下层活动时，改为竖屏
    @JvmStatic
    fun setActivityOrientationNew(activity: Activity?) {
        // A null activity is ignored silently.
        if (activity == null) return
        // Only SCREEN_ORIENTATION_BEHIND is replaced; any other requested orientation stays
        // unchanged.
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    // 判定是不是横屏
    @JvmStatic
    fun isLandscape(context:Context) = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE


    // 系统是否开启了自动旋转屏幕
    @JvmStatic
    fun isSystemOrientationEnable(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    // 获得方向，就是获得横屏是左还是右
    @JvmStatic
    fun getOrientation(context: Context):MyOrientation = when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
        // ROTATION_90 maps to LANDSCAPE_LEFT and ROTATION_270 maps to LANDSCAPE_RIGHT.
        Surface.ROTATION_90 -> {
            MyOrientation.LANDSCAPE_LEFT
        }
        Surface.ROTATION_270 -> {
            MyOrientation.LANDSCAPE_RIGHT
        }
        else -> {
            // Both ROTATION_0 and ROTATION_180 land here, so an upside-down display is reported as
            // PORTRAIT.
            MyOrientation.PORTRAIT
        }
    }

}
