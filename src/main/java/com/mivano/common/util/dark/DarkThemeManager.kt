/*
 * Tracks the user's theme choice (light, dark or "default" meaning follow the system) and resolves
 * it to a concrete light or dark theme. It pushes that theme into AppCompat's default night mode
 * and the app context's resources, persists the choice in preferences, and can post a
 * NightModelEvent on RxBusUtil. runMethodOnCreate must run first: it captures the system uiMode
 * and then loads the stored choice. runMethodOnConfigurationChanged later compares each new system
 * uiMode against that saved value. Shared state lives in curThemeMode (the choice), curTheme (the
 * resolved theme) and sysUiMode (the last system configuration).
 */
package com.mivano.common.util.dark

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import androidx.annotation.StringDef
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.R
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.ImmersiveStatusBarUtil
import com.mivano.common.util.PreferenceUtils
import com.mivano.databox.library.util.RxBusUtil
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object DarkThemeManager {

    const val TAG = "DarkThemeManager"

    const val LIGHT_MODE = "light"
    const val DARK_MODE = "dark"
    const val DEFAULT_MODE = "default"

    const val THEME_PREF = "theme_pref"

    @DarkTheme
    var curTheme = LIGHT_MODE
        private set

    @ThemeMode
    var curThemeMode = LIGHT_MODE
        private set

    /**
     * Last system uiMode captured by saveSysUiMode. It stays 0 until the first save, and
     * checkIsDarkTheme reads 0 as not dark because its night bits equal UI_MODE_NIGHT_UNDEFINED.
     */
    var sysUiMode: Int = 0
        private set

    @StringDef(LIGHT_MODE, DARK_MODE, DEFAULT_MODE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ThemeMode

    @StringDef(LIGHT_MODE, DARK_MODE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DarkTheme

    fun runMethodOnCreate(context: Context) {
        traceTheme("[runMethodOnCreate]start context isDark: ", context)
        // Must precede initTheme, because in DEFAULT_MODE both setNightMode and
        // updateConfiguration read sysUiMode.
        saveSysUiMode(context.resources.configuration)
        // With no stored preference, the fallback is DEFAULT_MODE on Android Q and above and
        // LIGHT_MODE below it.
        initTheme(
            PreferenceUtils.getString(
                THEME_PREF,
                if (isAtLeastQ()) DEFAULT_MODE else LIGHT_MODE
            )
        )
        traceTheme("[runMethodOnCreate]end context isDark: ", context)
    }

    fun runMethodOnConfigurationChanged(newConfig: Configuration?) {
        newConfig ?: let {
            return
        }

        val isSystemDarkModeChanged = checkIsSystemDarkModeChanged(newConfig.uiMode)

        traceTheme("[onConfigurationChanged]start newConfig isDark: ", newConfig)

        // Example: with curThemeMode DARK_MODE, a system switch to dark gives false. The theme is
        // re-applied below, but no NightModelEvent is sent.
        val isAppRealChanged = isAtLeastQ()
            //android 版本要大于等于 android Q
            //切换到系统模式
            //手机系统深浅色模式发生变化
                    && DEFAULT_MODE == curThemeMode
                    && isSystemDarkModeChanged

        TraceUtil.trace(
            TAG,
            "[onConfigurationChanged] isSystemDarkModeChanged: $isSystemDarkModeChanged | isAppRealChanged: $isAppRealChanged"
        )

        saveSysUiMode(newConfig)
        // Re-applies the current mode on every configuration change, so in DEFAULT_MODE curTheme
        // follows the sysUiMode just saved; only a real change recreates pages.
        applyTheme(curThemeMode, isAppRealChanged)

        traceTheme("[onConfigurationChanged]end newConfig isDark: ", newConfig)
    }

    /**
     * recreatePages is nullable: both null and false skip the event. The event carries
     * isDarkMode() as resolved by the initTheme call just before it.
     */
    fun applyTheme(themePref: String, recreatePages: Boolean? = true) {
        initTheme(themePref)

        TraceUtil.trace(TAG, "[onThemeChange] $themePref")
        // Cleared after initTheme so cached colors are not reused from the previous theme.
        CachedContextUtil.clearCachedColors()

        if (recreatePages == true) {
            TraceUtil.trace(TAG, "[onThemeChange] nightModelEvent send recreate:")
            RxBusUtil.send(NightModelEvent(isDarkMode()))
        }
    }

    /**
     * 当前是否是深色模式
     */
    @JvmStatic
    fun isDarkMode(): Boolean {
        return TextUtils.equals(DARK_MODE, curTheme)
    }

    @JvmStatic
    fun needForceDarkTheme(activity: Activity?): Boolean {
        // True only for activities implementing ForceDarkInterface while the app is resolved to
        // light.
        return activity is ForceDarkInterface && !isDarkMode()
    }

    fun getDarkContext(context: Context?): Context? {
        if (context == null) return null
        val newConfiguration = Configuration(context.resources.configuration)
        newConfiguration.uiMode =
            (newConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        return context.createConfigurationContext(newConfiguration)
    }

    /**
     * 保存系统的uiMode，可以判断是否是深色模式
     */
    fun isSystemDarkMode(): Boolean {
        return checkIsDarkTheme(sysUiMode)
    }

    fun AppCompatActivity.switchActivityNightMode(isNightMode: Boolean) {
        // localNightMode is set only when the activity's current night state differs from the
        // requested one.
        if (checkActivityIsNight() == isNightMode) return
        if (isNightMode) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        } else {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    @JvmStatic
    fun AppCompatActivity.checkActivityIsNight(): Boolean {
        val currentNightMode = resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        // UI_MODE_NIGHT_UNDEFINED counts as not night.
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
    }

    /**
     * 保存系统的uiMode
     * @param configuration Configuration
     */
    fun saveSysUiMode(configuration: Configuration?) {
        // A null configuration leaves the previous sysUiMode in place.
        configuration?.run {
            sysUiMode = uiMode
        }
    }

    fun saveCurrentThemeMode(themePref: String) {
        PreferenceUtils.setString(THEME_PREF, themePref)
    }

    fun traceTheme(position: String, context: Context) {
        // Any exception is logged instead of thrown, so tracing can never break theme setup.
        try {
            val newConfiguration = context.resources.configuration
            traceTheme(position, newConfiguration)
        } catch (e: Exception) {
            TraceUtil.trace(TAG, e.toString())
        }
    }

    fun traceTheme(position: String, configuration: Configuration) {
        try {
            // Logs two values side by side: the dark flag of the given configuration and that of
            // the ContextUtils context.
            val msg =
                position + checkIsDarkTheme(configuration.uiMode) + "| " + "ContextUtils isDark: " + checkIsDarkTheme(
                    ContextUtils.getContext().resources.configuration.uiMode
                )
            TraceUtil.trace(TAG, msg)
        } catch (e: Exception) {
            TraceUtil.trace(TAG, e.toString())
        }
    }

    fun initTheme(themePref: String) {
        // Order: record the mode, resolve curTheme and set AppCompat's default night mode, rewrite
        // the app context's uiMode, then persist. Each call writes the preference again, including
        // the value runMethodOnCreate just read.
        curThemeMode = themePref
        setNightMode(themePref)
        updateConfiguration(ContextUtils.getContext(), themePref)
        saveCurrentThemeMode(themePref)
    }

    fun setNightMode(themePref: String) {
        // An unrecognised themePref leaves curTheme unchanged and still sets MODE_NIGHT_NO.
        var nightMode = AppCompatDelegate.MODE_NIGHT_NO
        when (themePref) {
            LIGHT_MODE -> {
                curTheme = LIGHT_MODE
            }
            DARK_MODE -> {
                nightMode = AppCompatDelegate.MODE_NIGHT_YES
                curTheme = DARK_MODE
            }
            DEFAULT_MODE -> {
                // DEFAULT_MODE is resolved here from the saved sysUiMode. Example: system night
                // bits NIGHT_YES give DARK_MODE and MODE_NIGHT_YES.
                when (sysUiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> {
                        curTheme = LIGHT_MODE
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        curTheme = DARK_MODE
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES
                    }
                }
            }
        }

        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    /**
     * updateConfiguration
     * @param context Context?
     * @param themePref String?
     */
    fun updateConfiguration(context: Context?, themePref: String?) {
        context ?: return
        val resources = context.resources ?: return
        val configuration = resources.configuration ?: return
        //清掉原来的配置
        var uiMode = configuration.uiMode
        // Clears the night bits first; an unrecognised themePref leaves them at 0 (undefined).
        uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
        //设置新的配置
        when (themePref) {
            "light" -> {
                uiMode = uiMode or Configuration.UI_MODE_NIGHT_NO
            }
            "dark" -> {
                uiMode = uiMode or Configuration.UI_MODE_NIGHT_YES
            }
            "default" -> {
                // Replaces the whole uiMode with the saved system value, not just the night bits.
                uiMode = sysUiMode
            }
        }
        configuration.uiMode = uiMode
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    //Android Q
    fun isAtLeastQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    //Android MarshMallow
    fun isSupportDarkMode(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * 通过uiMode来判断当前是否是深色模式
     */
    fun checkIsDarkTheme(uiMode: Int): Boolean {

        // Only the night bits are examined. UNDEFINED falls through to the final false, so only
        // NIGHT_YES returns true.
        when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                return false
            }
            Configuration.UI_MODE_NIGHT_YES -> return true
        }
        return false
    }

    /**
     * 新的uiMode与保存的系统uiMode的深色模式是否不同
     */
    fun checkIsSystemDarkModeChanged(newUiMode: Int): Boolean {
        // Example: saved system dark and new uiMode light gives true; two light values give false.
        return checkIsDarkTheme(newUiMode) != checkIsDarkTheme(sysUiMode)
    }

    /**
     * 设置状态栏和导航条
     */
    fun setStatusBarAndNavigationBar(activity: Activity) {
        // Below Android M the status and navigation bars are left untouched.
        if (!isSupportDarkMode()) return
        val isDarkMode = isDarkMode()
        val navigationBarColor = if (isDarkMode) {
            ContextCompat.getColor(activity, R.color.black)
        } else {
            ContextCompat.getColor(activity, R.color.white)
        }

        // Passes true when the resolved theme is light.
        ImmersiveStatusBarUtil.setStatusBarModeFor6_0(activity.window, !isDarkMode)

        // The status bar color always comes from ui_background_primary; only the navigation bar
        // switches between black and white.
        activity.window?.statusBarColor =
            ContextCompat.getColor(activity, R.color.ui_background_primary)
        activity.window?.navigationBarColor = navigationBarColor
    }
}
