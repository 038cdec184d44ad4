/*
 * Builds a Context whose configuration carries the locale and font scale chosen in preferences.
 * getSetLocale turns the stored language code into a Locale and falls back to the system locale.
 * wrap puts that locale and getFontScale's result into the configuration and returns a context
 * created from it. isSameWithSetting compares the context's current locale with the one
 * preferences ask for.
 */
package io.legado.app.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.LocaleList
import io.legado.app.utils.getPrefInt
import io.legado.app.utils.getPrefString
import io.legado.app.utils.sysConfiguration
import java.util.Locale

/**
 * 更改Application语言
 */
object AppContextWrapper {

    @SuppressLint("ObsoleteSdkInt")
    fun wrap(context: Context): Context {
        @Suppress("DEPRECATION")
        val resources = context.resources
        val configuration = resources.configuration
        val locale = getSetLocale(context)
        // From API 24 the locale list is set as well, so code reading locales[0] sees the chosen
        // locale; older versions have only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
        } else {
            configuration.locale = locale
        }
        configuration.fontScale = getFontScale(context)
        return context.createConfigurationContext(configuration)
    }

    fun getFontScale(context: Context): Float {
        // The preference stores tenths: 12 becomes 1.2 and is used, while 5 becomes 0.5, which is
        // outside 0.8 to 1.6, so the system font scale is used instead.
        val prefValue = context.getPrefInt("fontScale") / 10f
        return if (prefValue in 0.8f..1.6f) {
            prefValue
        } else {
            sysConfiguration.fontScale
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun getSystemLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysConfiguration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            sysConfiguration.locale
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun getAppLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        }
    }

    fun getSetLocale(context: Context): Locale {
        val language = context.getPrefString("language")
        return when (language) {
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "tw" -> Locale.TRADITIONAL_CHINESE
            "en" -> Locale.ENGLISH
            else -> getSystemLocale()
        }
    }

    /**
     * Only language and country are compared, so resources in zh-CN match the "zh" setting.
     */
    fun isSameWithSetting(context: Context): Boolean {
        val appLocale = getAppLocale(context)
        val aLanguage = appLocale.language
        val aCountry = appLocale.country
        val setLocale = getSetLocale(context)
        val sLanguage = setLocale.language
        val sCountry = setLocale.country
        return aLanguage == sLanguage && aCountry == sCountry
    }

}
