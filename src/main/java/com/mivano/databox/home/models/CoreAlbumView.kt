/*
 * Epoxy card for an album entry, made of a title, a description, a visibility icon with its own
 * click handler, and a group of three thumbnail views. Width is a fraction of the base container
 * width and height comes from a dimension resource. When the fixed-size thumbnail group would be
 * too narrow relative to the card, init scales it up. An empty or null image list swaps the
 * thumbnail group for a description icon.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.transformation.RoundedBorderCorners
import com.mivano.common.util.RxUtil
import com.mivano.common.util.scaleXY
import com.mivano.databox.home.FileIntImageLoad
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.R
import com.mivano.databox.home.bindImageLoadImageView
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeCoreAlbumBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlin.math.min

@ModelView(autoLayout = ModelView.Size.MANUAL)
class CoreAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding =
        ItemHomeCoreAlbumBinding.inflate(LayoutInflater.from(context), this)

    init {
        tag = "guide_id_photo_album"
    }

    companion object {
        /**
         * MIN_WIDTH_RATIO is the smallest fraction of card width the thumbnail group may take
         * before it is scaled. MAX_HEIGHT_RATIO caps that scale factor.
         */
        const val MAX_HEIGHT_RATIO = 1.7f
        const val MIN_WIDTH_RATIO = 0.6f
        /**
         * The card is 32.7% of the container width on big screens and 37.6% otherwise. It is kept
         * as a Float so the thumbnail ratio below is not truncated.
         */
        fun Context.getBaseWidth(isBigScreen: Boolean): Float {
            val width = ViewHelper.getBaseContainerWidth(this)
            return if (isBigScreen) {
                width * 0.327f
            } else {
                width * 0.376f
            }
        }
    }

    /**
     * This block runs after the tag init and the binding inflation, because Kotlin runs
     * initializers in declaration order, so binding.layoutImageGroup already exists here.
     */
    init {
        val baseWidth = context.getBaseWidth(HomeFragment.isBigScreen(context))
        layoutParams = ViewGroup.MarginLayoutParams(
            baseWidth.toInt(),
            context.resources.getDimensionPixelSize(R.dimen.home_core_album_height)
        )
        setBackgroundResource(R.drawable.bg_radius_8_group_secondary)
        val width =
            context.resources.getDimension(R.dimen.home_core_album_thumbnail_width)
        val thumbnailWidthRatio = width / baseWidth
        // For example, a 1000px container on a normal screen gives baseWidth 376. A 150px
        // thumbnail width then gives a ratio of about 0.40, which is below 0.6, so the scale is
        // min(1.7, 225.6/150) = 1.504. With a 100px thumbnail, the raw 2.256 would be capped at
        // 1.7.
        if (thumbnailWidthRatio < MIN_WIDTH_RATIO) {
            // Dynamically adjust the zoom ratio so that
            // the ratio of the thumbnail width to the parent View's width is 0.6
            val scaleRatio =
                min(MAX_HEIGHT_RATIO, (baseWidth * MIN_WIDTH_RATIO) / width)
            binding.layoutImageGroup.root.scaleXY(scaleRatio)
        }
    }

    @TextProp
    fun setTitle(text: CharSequence?) {
        binding.tvTitle.text = text
    }

    @TextProp
    fun setDescription(text: CharSequence?) {
        binding.tvDescription.bindView(text)
    }

    @ModelProp
    fun setVisibleIcon(@DrawableRes resId: Int?) {
        binding.ivVisible.bindView(resId)
    }

    @ModelProp
    fun setImageList(imageList: List<FileIntImageLoad<String>>?) {
        // The description icon stands in for the image group when there are no images
        binding.ivDescription.isVisible = imageList.isNullOrEmpty()
        // The thumbnail group and the description icon always have opposite visibility, so exactly
        // one of them is shown.
        binding.layoutImageGroup.root.isVisible = !imageList.isNullOrEmpty()
        binding.layoutImageGroup.run {
            // The same list is bound across the three thumbnail views, each with center crop and a
            // RoundedBorderCorners transform built from 4dp, 1dp and the white UI color.
            listOf(ivFirst, ivSecond, ivThird).bindImageLoadImageView(
                imageList,
                CenterCrop(),
                RoundedBorderCorners(
                    context.dp2px(4f),
                    context.dp2px(1f).toFloat(),
                    ContextCompat.getColor(context, R.color.ui_basic_white)
                )
            )
        }
    }

    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }

    @CallbackProp
    fun onVisibleClickListener(listener: OnClickListener?) {
        // Only the visibility icon gets this listener. The whole-card listener is attached
        // separately to binding.root.
        RxUtil.setOnShakeProofClickListener(binding.ivVisible, listener)
    }
}
