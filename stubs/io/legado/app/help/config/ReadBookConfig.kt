// Stands in for the legado reader engine's reading style (io.legado, not served): the colours of
// the current style, as "#RRGGBB" strings and as colour values. The engine's saved styles are not
// here, so the current style is its default one.
package io.legado.app.help.config

import android.graphics.Color

object ReadBookConfig {

    class Config(
        var textColor: String = "#3E3D3B",
        var textSecondaryColor: String = "#8A8886",
        var textActivatedColor: String = "#FF7A1A",
        var bgStr: String = "#EEEEEE"
    ) {
        fun curBgStr(): String = bgStr
    }

    val config: Config = Config()

    val textColor: Int
        get() = Color.parseColor(config.textColor)

    val textSecondaryColor: Int
        get() = Color.parseColor(config.textSecondaryColor)

    val textActivatedColor: Int
        get() = Color.parseColor(config.textActivatedColor)
}
