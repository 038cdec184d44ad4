/*
 * Renders one book cell in the bookshelf grid: cover, title, subtitle, selection indicator and
 * click handlers, each set through its own Epoxy prop. The binding is inflated once at
 * construction. Each setter only writes to its own views, so the props can be applied in any
 * order.
 */
package com.mivano.databox.readroom.bookshelf.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.FileKeyGlideUri
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.readroom.BookImageLoad
import com.mivano.databox.readroom.databinding.ItemEBookBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class EBookGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding = ItemEBookBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Converts 10dp to pixels once and uses the result as padding on all four sides.
        dp2px(context, 10f).let {
            setPadding(it, it, it, it)
        }
    }

    @ModelProp
    fun setImage(bookImageLoad: BookImageLoad) {
        // If no request can be built, nothing is loaded and the cover keeps whatever it showed
        // before.
        GlideExt.buildGlideRequest(binding.layoutCover.ivCover)?.let {
            // A null or empty local thumbnail falls back to the remote one, keyed by the file id.
            // The file icon serves as both the placeholder and the error image.
            when (bookImageLoad.bookThumbnailLocal.isNullOrEmpty()) {
                true -> it.load(FileKeyGlideUri.build(bookImageLoad.bookFileId, bookImageLoad.bookThumbnailRemote))
                else -> it.load(bookImageLoad.bookThumbnailLocal)
            }?.placeholder(bookImageLoad.bookFileIcon)?.error(bookImageLoad.bookFileIcon)?.into(binding.layoutCover.ivCover)
        }
    }

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    @TextProp
    fun setSubTitle(text: CharSequence) {
        binding.tvSubtitle.text = text
    }

    @ModelProp
    fun setSelectMode(selectMode: String?) {
        // Null or empty hides the indicator; any other value shows it and passes the mode string
        // on.
        if (selectMode.isNullOrEmpty()) {
            binding.indicatorSelected.visibility = View.GONE
        } else {
            binding.indicatorSelected.visibility = View.VISIBLE
            binding.indicatorSelected.updateViewType(selectMode)
        }
    }

    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    @CallbackProp
    fun onLongClickListener(listener: OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
    }
}
