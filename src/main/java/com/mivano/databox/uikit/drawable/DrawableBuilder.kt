package com.mivano.databox.uikit.drawable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.library.AppContext

/**
 * The drawable builder.
 *
 */
interface DrawableBuilder {
    /**
     * Build the drawable by current config.
     *
     * @return The drawable.
     */
    fun build(): Drawable?

    companion object {

        @Transient
        private var surgeonFlag: ISurgeon? = null

        fun cxt(): Context {
            if (InstrumentAPI.support(surgeonFlag, "1637829815")) {
                return surgeonFlag?.`surgeon$dispatch`("1637829815", arrayOf<Any>(this)) as Context
            }
            // The application context outlives any Activity, so colors and metrics can be resolved
            // without holding a screen.
            return AppContext.get().getApplicationContext()
        }

        /**
         * Transform `dp` by the [android.util.DisplayMetrics.density].
         * @param dpValue The DP value.
         * @return The pixel value.
         */
        internal fun dp2px(dpValue: Float): Float {
            if (InstrumentAPI.support(surgeonFlag, "-1528550970")) {
                return surgeonFlag?.`surgeon$dispatch`("-1528550970", arrayOf(this, dpValue)) as Float
            }
            // For example, 16dp at density 2.0 gives 32.0px. The result is not rounded.
            return dpValue * cxt().getResources().getDisplayMetrics().density
        }

        internal fun dp2px(dpValue: Int): Float = dp2px(dpValue.toFloat())

        /**
         * Convert string to color int.
         * @param colorString The color string, eg. `#FF0000`.
         * @return The color. For parse fail, use `defaultColor` to instead.
         */
        fun string2Color(colorString: String?, defaultColor: Int = Color.TRANSPARENT): Int {
            if (InstrumentAPI.support(surgeonFlag, "504667074")) {
                return surgeonFlag?.`surgeon$dispatch`("504667074", arrayOf(this, colorString, defaultColor)) as Int
            }
            // A null or empty string skips parsing and returns defaultColor, which is transparent
            // unless the caller passes another.
            if (colorString != null && colorString.length != 0) {
                try {
                    // Trimming lets " #FF0000 " parse. Color.parseColor accepts #RRGGBB, #AARRGGBB
                    // or a known color name, and throws for anything else.
                    return Color.parseColor(colorString.trim())
                } catch (e: Exception) {
                    // A failure is only printed. The caller gets defaultColor and cannot tell it
                    // apart from a parsed color.
                    e.printStackTrace()
                }

            }
            return defaultColor
        }
    }
}
