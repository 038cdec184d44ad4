// Stands in for the legado reader engine's reading style (io.legado, not served): the text size,
// line spacing, margins, page animation and colours the reader lays out and draws pages with,
// kept in the app's default preferences (save() writes them). The colour schemes are the reader's
// preset ones; following the system picks the light or the dark one.
package io.legado.app.help.config

import android.content.res.Configuration
import android.graphics.Color
import com.mivano.databox.library.AppContext
import io.legado.app.utils.getDefaultSharedPreferences

object ReadBookConfig {

    class ColorConfig(
        val name: String,
        var bgStr: String,
        var textColor: String,
        var textSecondaryColor: String,
        var textActivatedColor: String
    ) {
        fun curBgStr(): String = bgStr
    }

    val configColoList: List<ColorConfig> = listOf(
        ColorConfig("white", "#FFFFFF", "#3E3D3B", "#8A8886", "#FF7A1A"),
        ColorConfig("yellow", "#F5EBD3", "#3E3D3B", "#8A8886", "#FF7A1A"),
        ColorConfig("green", "#DCEBDD", "#3E3D3B", "#7A8A7C", "#FF7A1A"),
        ColorConfig("dark", "#1F1F1F", "#B3B3B3", "#757575", "#FF7A1A")
    )

    private val prefs get() = getDefaultSharedPreferences(AppContext.get())

    @get:JvmName("currentConfig")
    var config: ColorConfig = loadColorConfig()
        private set

    fun getConfig(): ColorConfig = config

    val textColor: Int
        get() = Color.parseColor(config.textColor)

    val textSecondaryColor: Int
        get() = Color.parseColor(config.textSecondaryColor)

    val textActivatedColor: Int
        get() = Color.parseColor(config.textActivatedColor)

    /** Text size, in sp. */
    var textSize: Int = prefs.getInt("readTextSize", 18)

    /** Line height, in tenths of the text size (12: 1.2 times). */
    var lineSpacingExtra: Int = prefs.getInt("readLineSpacing", 15)

    /** Margins of the text, in dp. */
    var paddingLeft: Int = prefs.getInt("readPaddingLeft", 20)
    var paddingRight: Int = prefs.getInt("readPaddingRight", 20)
    var footerPaddingLeft: Int = prefs.getInt("readFooterPaddingLeft", 20)
    var footerPaddingRight: Int = prefs.getInt("readFooterPaddingRight", 20)

    /** 0 cover, 1 slide, 2 simulation, 3 scroll. */
    var pageAnim: Int = prefs.getInt("readPageAnim", 0)

    var hideNavigationBar: Boolean = prefs.getBoolean("readHideNavigationBar", false)

    /** A colour scheme (null: follow the system's light or dark mode). */
    fun updateColorConfig(colorConfig: ColorConfig?) {
        config = colorConfig ?: systemColorConfig()
        prefs.edit().putString("readColorConfig", colorConfig?.name).apply()
    }

    fun save() {
        prefs.edit()
            .putInt("readTextSize", textSize)
            .putInt("readLineSpacing", lineSpacingExtra)
            .putInt("readPaddingLeft", paddingLeft)
            .putInt("readPaddingRight", paddingRight)
            .putInt("readFooterPaddingLeft", footerPaddingLeft)
            .putInt("readFooterPaddingRight", footerPaddingRight)
            .putInt("readPageAnim", pageAnim)
            .putBoolean("readHideNavigationBar", hideNavigationBar)
            .apply()
    }

    /** The key page counts are cached under: the name with the layout they were counted in. */
    fun getPageKey(name: String): String = "$name-$textSize-$lineSpacingExtra-$paddingLeft-$paddingRight"

    /** True once after the layout changed since page counts were last cached. */
    fun checkNeedClear(): Boolean {
        val key = getPageKey("layout")
        if (prefs.getString("readPageCacheLayout", null) == key) return false
        prefs.edit().putString("readPageCacheLayout", key).apply()
        return true
    }

    private fun loadColorConfig(): ColorConfig {
        val name = prefs.getString("readColorConfig", null)
        return configColoList.firstOrNull { it.name == name } ?: systemColorConfig()
    }

    private fun systemColorConfig(): ColorConfig {
        val night = AppContext.get().resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        return if (night) configColoList.last() else configColoList.first()
    }
}
