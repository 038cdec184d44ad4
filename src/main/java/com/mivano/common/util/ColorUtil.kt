/*
 * Converts color strings and resolves color resources, falling back instead of throwing.
 */
package com.mivano.common.util

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.mivano.common.log.TraceUtil
import com.mivano.databox.library.AppContext

object ColorUtil {

    /**
     * rgba转argb
     */
    fun parseRGBAToARGB(color: String?): String? {
        // Only nine-character strings are reordered, e.g. "#11223380" becomes "#80112233"; null
        // and other lengths come back unchanged.
        if (color?.length != 9) return color
        return try {
            val alpha = color.substring(7, 9)
            val rgb = color.substring(1, 7)
            "#$alpha$rgb"
        } catch (e: Exception) {
            TraceUtil.error("ColorUtil", "parseRGBAToARGB", e)
            color
        }
    }

    @ColorInt
    fun Fragment?.getColorByMode(@ColorRes colorRes: Int): Int {
        // A null or detached fragment falls back to the application context.
        val context: Context = this?.context ?: AppContext.get()
        return ContextCompat.getColor(context, colorRes)
    }


    /**
     * Non-ARGB input goes through parseRGBAToARGB first. Any exception from parsing returns the
     * defaultColor resource, resolved through context.
     */
    fun parseColor(context: Context, colorStr: String?, @ColorRes defaultColor: Int, isARGB: Boolean?): Int {
        return try {
            if (isARGB == true) {
                Color.parseColor(colorStr)
            } else {
                // 8位，rgba转成argb
                val argbStr = parseRGBAToARGB(colorStr)
                Color.parseColor(argbStr)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, defaultColor)
        }
    }
}
