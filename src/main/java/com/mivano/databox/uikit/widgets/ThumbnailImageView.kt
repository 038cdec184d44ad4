/*
 * Shows a file thumbnail, either as a drawable icon or as an image loaded with Glide from a URL,
 * using the icon as both placeholder and error image. Styled attributes set an optional border
 * stroke, a corner radius and an initial icon. A loaded image gets a 30dp elevation and is clipped
 * to a rounded outline over the whole view using roundRadius. An icon gets the same elevation with
 * a 20dp-radius outline around the centred drawable, which shapes only the shadow since clipping
 * is not turned on there.
 */
package com.mivano.databox.uikit.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.image.glide.transformation.RoundedBorderCorners
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.JvmOverloads

class ThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Border width in pixels; it stays 0, meaning no border transform, unless the stroke_width
     * attribute is present.
     */
    private var strokeWidth = 0f
    /**
     * Corner radius in pixels, used by both the border transform and the loaded image's outline.
     */
    private var roundRadius = 0f
    private var strokeColor = DEFAULT_STROKE_COLOR

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ThumbnailImageView)
            .apply {
                try {
                    // The stroke color is only read together with a width, so a color attribute on
                    // its own is ignored.
                    if (hasValue(R.styleable.ThumbnailImageView_stroke_width)) {
                        strokeWidth =
                            getDimension(R.styleable.ThumbnailImageView_stroke_width, strokeWidth)
                        strokeColor = getColor(
                            R.styleable.ThumbnailImageView_stroke_color,
                            DEFAULT_STROKE_COLOR
                        )
                    }
                    // An icon given in XML is shown right away, through the same posted elevation
                    // and outline setup that setThumbnail uses.
                    if (hasValue(R.styleable.ThumbnailImageView_thumbnail_file_res)) {
                        setFileThumbnail(
                            getResourceId(
                                R.styleable.ThumbnailImageView_thumbnail_file_res,
                                0
                            )
                        )
                    }
                    // Read after the icon call, which does not matter because the icon outline
                    // uses its own fixed radius.
                    roundRadius =
                        getDimension(R.styleable.ThumbnailImageView_round_radius, roundRadius)
                } finally {
                    recycle()
                }
            }
    }

    fun setThumbnail(
        url: String? = null,
        @DrawableRes fileResId: Int = R.drawable.file_icon_system_default
    ) {
        // A null or empty URL falls back to the icon, so setThumbnail(null) shows
        // file_icon_system_default.
        if (url.isNullOrEmpty()) {
            // Clearing this view's Glide load first keeps an earlier URL request from later
            // replacing the icon.
            context.buildGlideRequest()?.clear(this)
            setFileThumbnail(fileResId)
        } else {
            setImageThumbnail(url, fileResId)
        }
    }

    fun setImageThumbnail(
        url: String?,
        @DrawableRes fileResId: Int = R.drawable.file_icon_system_default
    ) {
        // Every step uses a safe call, so if no request builder is returned, nothing is loaded.
        this.buildGlideRequest()
            ?.load(url)
            ?.placeholder(fileResId)
            ?.error(fileResId)
            ?.let {
                // CenterCrop runs before the border, so the border is drawn on the cropped bitmap;
                // for example, roundRadius 8.6f becomes 8 px corners through toInt.
                if (strokeWidth > 0) {
                    it.transform(
                        CenterCrop(),
                        RoundedBorderCorners(roundRadius.toInt(), strokeWidth, strokeColor)
                    )
                } else {
                    it.transform(CenterCrop())
                }
            }?.addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Elevation and outline are set only when an image arrives, so a failed load
                    // leaves them as they were.
                    this@ThumbnailImageView.elevation = context.dp2px(DEFAULT_ELEVATION_DP).toFloat()
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // The view size is read when the framework asks for the outline, not
                            // when the image loads.
                            outline.setRoundRect(
                                0, 0, view.width, view.height,
                                this@ThumbnailImageView.roundRadius
                            )
                        }
                    }

                    // Clipping makes the image itself follow the rounded outline, not just the
                    // shadow.
                    this@ThumbnailImageView.clipToOutline = true

                    // Returning false lets Glide still put the drawable into the view.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide show the error drawable, which is the file icon.
                    return false
                }
            })?.into(this)
    }

    private fun setFileThumbnail(@DrawableRes resId: Int) {
        setImageResource(resId)
        // Deferred with post so the elevation and outline are set after the current message, when
        // the view has usually been laid out.
        post {
            this.elevation = context.dp2px(DEFAULT_ELEVATION_DP).toFloat()
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The icon's intrinsic size is used instead of the view's, so the outline fits
                    // the icon.
                    val dWidth = drawable.intrinsicWidth
                    val dHeight = drawable.intrinsicHeight
                    // 计算图标在View中的左上角偏移位置和右下角位置
                    val left = (view.width - dWidth) / 2
                    // Centres the icon: a 48 px view with a 24 px icon gives left and top of 12
                    // and an outline from 12 to 36.
                    val top = (view.height - dHeight) / 2
                    // 修改外轮廓的区域范围，圆角大小为 20dp。
                    outline.setRoundRect(
                        left, top,
                        left + dWidth, top + dHeight,
                        context.dp2px(20f).toFloat()
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Given in dp and turned into pixels by dp2px before it is applied.
         */
        const val DEFAULT_ELEVATION_DP = 30f

        const val DEFAULT_STROKE_COLOR = Color.WHITE
    }
}
