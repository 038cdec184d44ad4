package com.mivano.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * The status and navigation bars: their heights, and dark or light status bar text (Android 6,
 * MIUI and Flyme each have their own switch).
 */
object ImmersiveStatusBarUtil {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Colours the status bar of the activity's window.
     */
    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * True when the screen is taller than the window, the difference being a navigation bar.
     */
    @JvmStatic
    fun isNavigationBarExist(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        val real = Point()
        val usable = Point()
        display.getRealSize(real)
        display.getSize(usable)
        return real.y != usable.y || real.x != usable.x
    }

    /**
     * Pads the view's bottom by the navigation bar's height when there is one.
     */
    @JvmStatic
    fun fixNavigationBarHeight(activity: Activity, view: View?) {
        view ?: return
        if (isNavigationBarExist(activity)) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, getNavigationBarHeight(activity))
        }
    }

    /**
     * Dark (darkMode true) or light status bar text on Android 6 and later; false before.
     */
    @JvmStatic
    fun setStatusBarModeFor6_0(window: Window?, darkMode: Boolean): Boolean {
        window ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        flags = if (darkMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = flags
        return true
    }

    /**
     * MIUI's own switch for dark status bar text; false where the system has none.
     */
    @JvmStatic
    fun setStatusBarFontForMiui(window: Window?, darkMode: Boolean): Boolean {
        window ?: return false
        return try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams)
            val setExtraFlags = window.javaClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            setExtraFlags.invoke(window, if (darkMode) darkFlag else 0, darkFlag)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Flyme's own switch for dark status bar text; false where the system has none.
     */
    @JvmStatic
    fun setStatusBarFontForMeizu(activity: Activity?, darkMode: Boolean): Boolean {
        val window = activity?.window ?: return false
        return try {
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = if (darkMode) value or bit else value and bit.inv()
            meizuFlags.setInt(lp, value)
            window.attributes = lp
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Colours the status bar with a colour resource.
     */
    @JvmStatic
    fun setStatusBarColorRes(activity: Activity?, colorRes: Int) {
        activity ?: return
        activity.window?.statusBarColor = activity.getColor(colorRes)
    }
}
