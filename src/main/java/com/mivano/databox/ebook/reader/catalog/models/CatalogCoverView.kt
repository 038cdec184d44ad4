/*
 * Epoxy item view for a catalog header row that shows a cover image, a title and a description.
 * Epoxy's generated model calls the annotated setters when it binds. The init block sets the
 * padding and the text colors from ReadBookConfig once, at construction.
 */
package com.mivano.databox.ebook.reader.catalog.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.image.glide.GlideApp
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ItemReaderCatalogCoverBinding
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import io.legado.app.help.config.ReadBookConfig

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CatalogCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * RelativeLayout.
     */
    val binding = ItemReaderCatalogCoverBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    @TextProp
    fun setDescription(description: CharSequence) {
        binding.tvDescription.text = description
    }

    @ModelProp
    fun setCover(path: String?) {
        // Glide ties the request to the context and shows ic_book_cover_default until the load
        // finishes; CenterCrop fills ivCover and crops the overflow.
        GlideApp.with(context)
            .load(path)
            .placeholder(R.drawable.ic_book_cover_default)
            .transform(CenterCrop())
            .into(binding.ivCover)
    }

    init {
        with(context) {
            // Horizontal padding is 16 and vertical padding is 12, each passed through dp2px.
            val padding = dp2px(16f)
            val vertical = dp2px(12f)
            setPadding(padding, vertical, padding, vertical)
        }

        // The colors are read only here, so a later change in ReadBookConfig does not recolor a
        // view that already exists.
        binding.tvTitle.setTextColor(ReadBookConfig.textColor)
        binding.tvDescription.setTextColor(ReadBookConfig.textSecondaryColor)
    }
}
