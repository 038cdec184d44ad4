/*
 * Builds a square FrameLayout holding one centered ImageView, whose image comes from an icon-font
 * string, a drawable resource, a URL or a URI. The constructor reads size, font and resource from
 * XML attributes, creates the ImageView, then shows the font icon if one is given, else the
 * resource. Font drawables are cached per view, so repeated setIcon calls reuse one instance.
 */
package com.mivano.databox.uikit.actionbar

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R

/**
 * Home页面自定义的ActionButton
 */
class HomeActionBarButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val DEFAULT_COLOR =
            ContextCompat.getColor(context, R.color.ui_context_primary)

    /**
     * Assigned only in initViews, and every setter draws into it.
     */
    private lateinit var mIcon: ImageView

    private val mIconsCache = HashMap<String, DtIconFontDrawable>()

    private val mIconColor = DEFAULT_COLOR

    /**
     * Side of the square ImageView in pixels, which defaults to 24dp when the attribute is
     * missing.
     */
    private val mIconSize: Int

    private var mIconFont: String

    private val mIconResId: Int


    /**
     * Property initializers above run before this block, so DEFAULT_COLOR is ready. mIconSize must
     * be read before initViews because the layout params use it.
     */
    init {
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.HomeActionBarButton)
        try {
            mIconSize = ta.getDimensionPixelSize(
                    R.styleable.HomeActionBarButton_action_icon_size,
                    context.dp2px(24f)
            )
            mIconFont = ta.getString(R.styleable.HomeActionBarButton_action_icon_font) ?: ""
            mIconResId = ta.getResourceId(R.styleable.HomeActionBarButton_action_icon, 0)
        } finally {
            ta.recycle()
        }

        initViews()

        // A non-empty font wins over the resource, and a resource id of 0 means none was set.
        if (!TextUtils.isEmpty(mIconFont)) {
            setIcon(mIconFont)
        } else if (mIconResId > 0) {
            setIconDrawable(mIconResId)
        }
    }

    /**
     * An empty string is stored but leaves the current image in place.
     */
    fun setIconFont(iconFont: String) {
        mIconFont = iconFont
        if (!TextUtils.isEmpty(iconFont)) {
            setIcon(mIconFont)
        }
    }

    fun initViews() {
        mIcon = ImageView(context)
        mIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(
                mIcon,
                LayoutParams(mIconSize, mIconSize, Gravity.CENTER)
        )
    }

    @JvmOverloads
    fun setIcon(iconFont: String, iconColor: Int = mIconColor) {
        // The cache key is the font string and the color, so each color gets its own drawable.
        val cacheKey = "$iconFont:$iconColor"
        var icon = mIconsCache[cacheKey]
        if (icon == null) { // lazy init drawable
            icon = DtIconFontDrawable(iconFont, iconColor)
            // The drawable reports a 32dp intrinsic size, and FIT_CENTER scales it into the
            // mIconSize square.
            icon.setIntrinsicHeight(context.dp2px(32f))
            icon.setIntrinsicWidth(context.dp2px(32f))
            mIconsCache[cacheKey] = icon
        }
        mIcon.setImageDrawable(icon)
        mIconFont = iconFont
    }


    fun setIconDrawable(iconResId: Int) {
        mIcon.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
    }

    fun setIconDrawable(url: String?) {
        context.loadAvatar(url, mIcon)
    }

    fun setIconDrawable(uri: Uri?) {
        mIcon.setImageURI(uri)
    }

}
