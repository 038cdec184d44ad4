/*
 * Holds a drawable resource id, rejected at construction when zero, and loads it through
 * ContextCompat with DrawableBuilder.cxt() whenever build is called.
 */
package com.mivano.databox.uikit.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 本地资源生成器 @see [androidx.core.content.ContextCompat.getDrawable]
 */
class ResourceBuilder(
    @DrawableRes private val resId: Int
) : DrawableBuilder {

    init {
        if (resId == 0) throw IllegalArgumentException("Id can not be 0")
    }

    /**
     * Returns the id already checked as nonzero in init.
     */
    fun getResId(): Int {
        return resId
    }

    override fun build(): Drawable {
        return ContextCompat.getDrawable(DrawableBuilder.cxt(), resId)!!
    }
}
