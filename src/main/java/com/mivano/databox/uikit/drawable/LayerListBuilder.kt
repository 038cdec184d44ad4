package com.mivano.databox.uikit.drawable

import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import kotlin.math.roundToInt

/**
 * 图层列表构建器  @see [android.graphics.drawable.LayerDrawable]
 */
class LayerListBuilder : DrawableBuilder {
    /**
     * Drawables and insets are parallel lists kept index-aligned by addLayer, and build reads the
     * inset at the same index as its layer.
     */
    private val mDrawableList: MutableList<Drawable> = mutableListOf()
    private val mInsetList: MutableList<LayerInset> = mutableListOf()

    /**
     * 图层间距配置
     *
     * @property left Int
     * @property right Int
     * @property top Int
     * @property bottom Int
     * @property id Int 用于指定其中一个被查找并使用 Drawable.mutate() 突变的图层。
     * @property width Int 指定图层应修改为指定的宽度大小，而不是使用其固有尺寸
     * @property height Int 指定图层应修改为指定的高度大小，而不是使用其固有尺
     * @property gravity Int  定义如何通过 width 和 height 定位图层。
     */
    class LayerInset {
        var left: Int = 0
        var right: Int = 0
        var top: Int = 0
        var bottom: Int = 0
        var id: Int = -1
        // -1 for width and height keeps the layer's intrinsic size, which
        // LayerDrawable.setLayerSize accepts as its "unset" value.
        var width: Int = -1
        var height: Int = -1
        var gravity: Int = 0

        /**
         * 用于指定其中一个被查找并使用 Drawable.mutate() 突变的图层。
         *
         * @param id Int
         * @return LayerInset
         */
        fun id(id: Int): LayerInset {
            this.id = id
            return this
        }

        // Arguments are in dp and are converted and rounded to whole pixels before storing.
        fun padding(left: Int, top: Int, right: Int, bottom: Int): LayerInset {
            this.left = DrawableBuilder.dp2px(left).roundToInt()
            this.top = DrawableBuilder.dp2px(top).roundToInt()
            this.right = DrawableBuilder.dp2px(right).roundToInt()
            this.bottom = DrawableBuilder.dp2px(bottom).roundToInt()
            return this
        }

        fun padding(padding: Int): LayerInset {
            this.left = DrawableBuilder.dp2px(padding).roundToInt()
            // The value is converted once and then copied to the other three sides, so all four
            // match.
            this.top = this.left
            this.right = this.left
            this.bottom = this.left
            return this
        }

        /**
         * 指定图层应修改为指定的宽度大小，而不是使用其固有尺寸。
         *
         * @param width Int
         * @return LayerInset
         */
        @TargetApi(Build.VERSION_CODES.M)
        fun width(width: Int): LayerInset {
            this.width = DrawableBuilder.dp2px(width).roundToInt()
            return this
        }

        /**
         * 指定图层应修改为指定的高度大小，而不是使用其固有尺
         *
         * @param height Int
         * @return LayerInset
         */
        @TargetApi(Build.VERSION_CODES.M)
        fun height(height: Int): LayerInset {
            this.height = DrawableBuilder.dp2px(height).roundToInt()
            return this
        }

        /**
         * 定义如何通过 width 和 height 定位图层。
         *
         * @param gravity Int
         * @return LayerInset
         */
        @TargetApi(Build.VERSION_CODES.M)
        fun gravity(gravity: Int): LayerInset {
            this.gravity = gravity
            return this
        }
    }

    /**
     * 添加图层
     *
     * @param layer Drawable
     * @param inset LayerInset 图层间距
     * @return LayerListBuilder
     */
    @JvmOverloads
    fun addLayer(layer: Drawable, inset: LayerInset = LayerInset()): LayerListBuilder {
        // Both lists grow together; adding to only one would break the index lookups in build.
        mDrawableList.add(layer)
        mInsetList.add(inset)
        return this
    }

    override fun build(): Drawable {
        // With no layers, a transparent drawable is returned rather than an empty LayerDrawable.
        return if (mDrawableList.isEmpty()) {
            ColorDrawable(Color.TRANSPARENT)
        } else {
            val drawable: LayerDrawable = LayerDrawable(mDrawableList.toTypedArray())
            mDrawableList.indices.forEach { layer ->
                val layerInset: LayerInset = mInsetList[layer]
                drawable.setLayerInset(
                    layer,
                    layerInset.left,
                    layerInset.top,
                    layerInset.right,
                    layerInset.bottom
                )
                drawable.setId(layer, layerInset.id)
                val sdkVersion: Int = Build.VERSION.SDK_INT
                // Gravity and size need API 23. On older devices width, height and gravity are
                // ignored, and only insets and id apply.
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    drawable.setLayerGravity(layer, layerInset.gravity)
                    drawable.setLayerSize(layer, layerInset.width, layerInset.height)
                }
            }

            drawable
        }
    }
}
