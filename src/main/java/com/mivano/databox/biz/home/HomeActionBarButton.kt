/*
 * Shows one square icon in the home action bar, taken from an icon-font string, a drawable
 * resource, a URL or a Uri. The init block reads size, font and resource id from XML attributes,
 * then builds the ImageView, and only then applies an icon, because every setter writes into that
 * view. Font icons go through showIcon, which caches one IconFontDrawable per font-and-color pair.
 * The other setters replace the image directly.
 */
package com.mivano.databox.biz.home

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mivano.databox.R
import unnamed.DensityUtil
import unnamed.IconFontDrawable
import unnamed.ImageLoader
import unnamed.ResourceUtil
import unnamed.StyleableResources

/**
 * A null context fails at once through the !! before FrameLayout is built.
 */
class HomeActionBarButton @JvmOverloads constructor(context: Context?, attrs: AttributeSet?=null,defStyle: Int=0) : FrameLayout(context!!,attrs, defStyle) {
    /**
     * Drawables are keyed by the font string and color, so each color gets its own cached
     * drawable.
     */
    private val drawableCache by lazy { HashMap<String, IconFontDrawable>() }
    /**
     * This is never reassigned, so setIcon always tints with the app's primary UI color.
     */
    private val tintColor by lazy { defaultColor }
    private lateinit var icon: ImageView
    private var iconFont: String = ""
    private var iconResId = 0
    private var iconSize = 0

    companion object {
        /**
         * This is read when the class is first loaded, so ResourceUtil.appContext must already be
         * set by then.
         */
        private val defaultColor = ContextCompat.getColor(ResourceUtil.appContext, R.color.ui_context_primary)
    }

    init {
        this.context.obtainStyledAttributes(attrs, StyleableResources.styleable.HomeActionBarButton).run {
            try {
                // attributes read by their index in the HomeActionBarButton styleable
                iconSize = getDimensionPixelSize(2, DensityUtil.dp2px(context!!,24f))
                iconFont = getString(1) ?: ""
                iconResId = getResourceId(0,0)
            } finally {
                recycle()  //释放TypeArray == 容器
            }
        }
        initIcon()
        // A non-empty font wins over a resource id; with neither set, the view stays empty.
        when {
            !iconFont.isEmpty() -> setIcon(iconFont)
            iconResId > 0 -> setIconDrawable(iconResId)
        }
    }

    private fun initIcon() {
        icon = ImageView(context)
        icon.scaleType = ImageView.ScaleType.FIT_CENTER
        // A square of iconSize pixels is centered in the button, so FIT_CENTER scales any drawable
        // into that box.
        addView(icon, LayoutParams(iconSize,iconSize, Gravity.CENTER))
    }

    fun showIcon(iconFont: String, color: Int) {
        // For example, font "x" with color 0xFF000000 gives the key "x:-16777216".
        val cacheKey = "$iconFont:$color"
        var drawable = drawableCache[cacheKey]
        if (drawable == null) {
            drawable = IconFontDrawable(iconFont,color)
            drawable.run {
                // Font drawables are always sized 32dp, whatever iconSize is; the ImageView scales
                // them to fit.
                setWidth(DensityUtil.dp2px(context,32f))
                setHeight(DensityUtil.dp2px(context,32f))
            }
            drawableCache[cacheKey] = drawable
        }
        icon.setImageDrawable(drawable)
        // Only font icons record iconFont; the drawable, URL and Uri setters leave the old value
        // in place.
        this.iconFont = iconFont
    }

    fun setIcon(iconFont: String) = showIcon(iconFont, tintColor)

    fun setIconDrawable(iconResId:Int) = icon.setImageDrawable(ContextCompat.getDrawable(context, iconResId))

    fun setIconFont(iconFont: String) {
        this.iconFont = iconFont
        when {
            // An empty string is stored, but the image shown does not change.
            !this.iconFont.isEmpty() -> setIcon(this.iconFont)
        }
    }
    fun setIconDrawable(url:String?) = ImageLoader.display(context, url, icon)

    fun setIconDrawable(uri: Uri?) = icon.setImageURI(uri)

}
