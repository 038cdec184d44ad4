/*
 * An Epoxy model view that shows one e-book as a large card with cover, title, subtitle,
 * description and action. setImage uses the local thumbnail when one is present, or else a
 * file-key URI for the remote one. It loads that with Glide into a custom target. The target sets
 * the whole card's background to a gradient built from the cover's dominant color. On load failure
 * or clear, the book's default icon goes on the cover and is used for the gradient instead. Taps
 * are routed two ways: one listener for the whole card, and another shared by the cover, action
 * text and title.
 */
package com.mivano.databox.readroom.bookshelf.models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.FileKeyGlideUri
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.image.glide.CustomOriginTarget
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.readroom.BookImageLoad
import com.mivano.databox.readroom.databinding.ItemRecentViewEBookBinding
import com.mivano.databox.uikit.utils.buildGradientDrawableWithDominantColor
import com.bumptech.glide.request.transition.Transition

/**
 * 电子书大图组件
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class EBookBigView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attr, defStyleAttr) {
    /**
     * Inflated into this view at construction, so every setter can reach child views at once.
     */
    @JvmField
    val binding: ItemRecentViewEBookBinding =
        ItemRecentViewEBookBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 16dp padding on all sides; clipToPadding false lets children draw into that padded area.
     */
    init {
        val padding = dp2px(context, 16F)
        setPadding(padding, padding, padding, padding)
        clipToPadding = false
    }

    @ModelProp
    fun setImage(bookImageLoad: BookImageLoad) {
        val context = this.context
        val binding = this.binding
        val customOriginTarget = object :
            CustomOriginTarget<Drawable>(binding.layoutCoverContent.ivCover) {

            // Shows the book's default icon and returns whatever drawable the ImageView then
            // holds, so the fallback gradient is built from it.
            fun renderDefaultCover(): Drawable? {
                binding.layoutCoverContent.ivCover.setImageResource(bookImageLoad.bookFileIcon)
                return binding.layoutCoverContent.ivCover.drawable
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                super.onResourceReady(resource, transition)

                // The background gradient comes from the loaded cover, so each card's tint follows
                // its own book.
                binding.root.background = resource.buildGradientDrawableWithDominantColor(
                    context,
                    gradientColorAlpha = EBOOK_GRADIENT_COLOR_ALPHA
                )
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)

                val drawable = renderDefaultCover()
                binding.root.background = drawable.buildGradientDrawableWithDominantColor(
                    context,
                    gradientColorAlpha = EBOOK_GRADIENT_COLOR_ALPHA
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                super.onLoadCleared(placeholder)

                // When the hosting activity is no longer active, a clear leaves the views as they
                // are.
                if (!context.isActivityActive()) return

                val drawable = renderDefaultCover()
                binding.root.background = drawable.buildGradientDrawableWithDominantColor(
                    context,
                    gradientColorAlpha = EBOOK_GRADIENT_COLOR_ALPHA
                )
            }
        }
        // If buildGlideRequest returns null, nothing is loaded and none of the target callbacks
        // run.
        binding.root.buildGlideRequest()
            ?.run {
                // For example, an empty or null bookThumbnailLocal makes this take the remote
                // branch with bookFileId and bookThumbnailRemote.
                val glideRequest =
                    if (!bookImageLoad.bookThumbnailLocal.isNullOrEmpty()) load(bookImageLoad.bookThumbnailLocal) else
                        load(FileKeyGlideUri.build(bookImageLoad.bookFileId, bookImageLoad.bookThumbnailRemote))
                // The default icon serves both as placeholder while loading and as error image.
                glideRequest?.placeholder(bookImageLoad.bookFileIcon)
                    ?.error(bookImageLoad.bookFileIcon)?.into(customOriginTarget)
            }
    }

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    @TextProp
    fun setSubTitle(title: CharSequence) {
        binding.tvSubtitle.text = title
    }

    @TextProp
    fun setDescription(desc: CharSequence) {
        binding.tvDescription.text = desc
    }

    @CallbackProp
    fun onClickListener(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }

    /**
     * The cover, action text and title share one listener; passing null clears all three.
     */
    @CallbackProp
    fun onActionClickListener(clickListener: View.OnClickListener?) {
        binding.layoutCoverContent.ivCover.setOnClickListener(clickListener)
        binding.tvAction.setOnClickListener(clickListener)
        binding.tvTitle.setOnClickListener(clickListener)
    }

    /**
     * Alpha passed to every gradient built above, whether from a loaded cover or from the default
     * icon.
     */
    companion object {
        /**背景渐变颜色透明度*/
        const val EBOOK_GRADIENT_COLOR_ALPHA: Int = 5
    }
}
