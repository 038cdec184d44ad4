/*
 * Resolves theme attributes of a context to a color resource id or to a dimension in pixels, and
 * the object wraps the color lookup for callers that need a static method.
 */
package com.mivano.common.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

@ColorRes
fun Context.resolveAttributeColor(
    @AttrRes attributeId: Int
): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    // This is the resource id, not a color value; it is 0 when the attribute does not point to a
    // resource.
    return typedValue.resourceId
}

fun Context?.resolveAttributeDimensionSize(
    @AttrRes attributeId: Int
): Float {
    // A null context returns 0F, and so does a failed dimension lookup below.
    if (this == null) return 0F
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    return try {
        // getDimension scales the value to pixels with the display metrics; a resource id of 0
        // from an unresolved attribute throws, which the catch turns into 0F.
        resources.getDimension(typedValue.resourceId)
    } catch (ex: Exception) {
        0F
    }
}

/**
 * The same lookups in the ResourcesExt.resolveAttributeColor(context, id) form that callers use.
 */
object ResourcesExt {
    /**
     * A null context yields 0, as no resource.
     */
    @JvmStatic
    @ColorRes
    fun resolveAttributeColor(context: Context?, @AttrRes attributeId: Int): Int =
        context?.resolveAttributeColor(attributeId) ?: 0
}
