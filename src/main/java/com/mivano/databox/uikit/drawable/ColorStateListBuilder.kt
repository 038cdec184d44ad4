package com.mivano.databox.uikit.drawable

import android.content.res.ColorStateList
import android.util.SparseIntArray
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 用于辅助 [android.content.res.ColorStateList]
 *
 * The helper for [android.content.res.ColorStateList]
 *
 */
class ColorStateListBuilder(/** The default normal color.  */@JvmField val mNormalColor: Int) {

    /** Color map  */
    @JvmField
    val array = SparseIntArray()

    /**
     * Make `color` for [android.R.attr.state_pressed]
     * @param colorId Color resource identifier
     * @return This builder
     */
    fun pressed(@ColorRes colorId: Int): ColorStateListBuilder {
        // When InstrumentAPI reports support for this method key, the whole call goes to
        // surgeonFlag and its result is cast and returned in place of the body below. The other
        // methods here follow the same pattern with their own keys.
        if (InstrumentAPI.support(surgeonFlag, "658172299")) {
            return surgeonFlag?.`surgeon$dispatch`("658172299", arrayOf(this@ColorStateListBuilder, colorId)) as ColorStateListBuilder
        }
        // SparseIntArray.put replaces any color already stored for this state, so if a state is
        // set more than once, the last call wins.
        array.put(
                android.R.attr.state_pressed, ContextCompat.getColor(DrawableBuilder.cxt(), colorId)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_pressed]
     * @param colorString The color string, eg. `#FF0000`.
     * @return This builder
     */
    fun pressed(colorString: String): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "-462825634")) {
            return surgeonFlag?.`surgeon$dispatch`("-462825634", arrayOf(this@ColorStateListBuilder, colorString)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_pressed, DrawableBuilder.string2Color(colorString)
        )
        return this
    }

    /**
     * Make `color` for the disabled state (negated [android.R.attr.state_enabled])
     * @param colorId Color resource identifier
     * @return This builder
     */
    fun unable(@ColorRes colorId: Int): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "-1758468574")) {
            return surgeonFlag?.`surgeon$dispatch`("-1758468574", arrayOf(this@ColorStateListBuilder, colorId)) as ColorStateListBuilder
        }
        // The negative attribute id makes this entry match only when the view is not enabled.
        array.put(
                -android.R.attr.state_enabled, ContextCompat.getColor(DrawableBuilder.cxt(), colorId)
        )
        return this
    }

    /**
     * Make `color` for the disabled state (negated [android.R.attr.state_enabled])
     * @param colorString The color string, eg. `#FF0000`.
     * @return This builder
     */
    fun unable(colorString: String): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "1738062759")) {
            return surgeonFlag?.`surgeon$dispatch`("1738062759", arrayOf(this@ColorStateListBuilder, colorString)) as ColorStateListBuilder
        }
        array.put(
                -android.R.attr.state_enabled, DrawableBuilder.string2Color(colorString)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_selected]
     * @param colorId Color resource identifier
     * @return This builder
     */
    fun selected(@ColorRes colorId: Int): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "1452307082")) {
            return surgeonFlag?.`surgeon$dispatch`("1452307082", arrayOf(this@ColorStateListBuilder, colorId)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_selected, ContextCompat.getColor(DrawableBuilder.cxt(), colorId)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_selected]
     * @param colorString The color string, eg. `#FF0000`.
     * @return This builder
     */
    fun selected(colorString: String): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "-148534209")) {
            return surgeonFlag?.`surgeon$dispatch`("-148534209", arrayOf(this@ColorStateListBuilder, colorString)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_selected, DrawableBuilder.string2Color(colorString)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_checked]
     * @param colorId Color resource identifier
     * @return This builder
     */
    fun checked(@ColorRes colorId: Int): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "-1193901488")) {
            return surgeonFlag?.`surgeon$dispatch`("-1193901488", arrayOf(this@ColorStateListBuilder, colorId)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_checked, ContextCompat.getColor(DrawableBuilder.cxt(), colorId)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_checked]
     * @param colorString The color string, eg. `#FF0000`.
     * @return This builder
     */
    fun checked(colorString: String): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "1052000569")) {
            return surgeonFlag?.`surgeon$dispatch`("1052000569", arrayOf(this@ColorStateListBuilder, colorString)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_checked, DrawableBuilder.string2Color(colorString)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_activated]
     * @param colorId Color resource identifier
     * @return This builder
     */
    fun activated(@ColorRes colorId: Int): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "138459066")) {
            return surgeonFlag?.`surgeon$dispatch`("138459066", arrayOf(this@ColorStateListBuilder, colorId)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_activated, ContextCompat.getColor(DrawableBuilder.cxt(), colorId)
        )
        return this
    }

    /**
     * Make `color` for [android.R.attr.state_activated]
     * @param colorString The color string, eg. `#FF0000`.
     * @return This builder
     */
    fun activated(colorString: String): ColorStateListBuilder {
        if (InstrumentAPI.support(surgeonFlag, "146951439")) {
            return surgeonFlag?.`surgeon$dispatch`("146951439", arrayOf(this@ColorStateListBuilder, colorString)) as ColorStateListBuilder
        }
        array.put(
                android.R.attr.state_activated, DrawableBuilder.string2Color(colorString)
        )
        return this
    }

    /**
     * Build [ColorStateList].
     * @return [ColorStateList]
     */
    fun build(): ColorStateList {
        if (InstrumentAPI.support(surgeonFlag, "21108954")) {
            return surgeonFlag?.`surgeon$dispatch`("21108954", arrayOf<Any>(this@ColorStateListBuilder)) as ColorStateList
        }
        // Each stored state gets one single-state entry, plus one slot for the default. For
        // example, pressed and checked give three state sets.
        val _mActualCount = array.size()
        val states = arrayOfNulls<IntArray>(_mActualCount + 1)
        val colors = IntArray(_mActualCount + 1)
        for (i in states.indices) {
            // Add the normal color to last.
            if (i != _mActualCount) {
                // SparseIntArray keeps keys in ascending order, so entries follow attribute id
                // order, not call order. The negative disabled key always comes first.
                // ColorStateList takes the first matching set, so a view that is both pressed and
                // selected gets the color of the smaller key.
                states[i] = intArrayOf(array.keyAt(i))
                colors[i] = array.valueAt(i)
            } else {
                // An empty state set matches every state, so it has to stay last. Placed earlier,
                // it would hide every entry after it.
                states[i] = intArrayOf()
                colors[i] = mNormalColor
            }
        }
        // states and colors have the same length and are paired by index.
        return ColorStateList(states, colors)
    }

    companion object {

        /**
         * This lives in the companion, so all builders share the one value.
         */
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
