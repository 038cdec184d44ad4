/*
 * Epoxy row that shows a chapter heading in the mark list, with the layout inflated straight into
 * this FrameLayout.
 */
package com.mivano.databox.ebook.reader.mark.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.databox.ebook.databinding.ItemReaderMarkChapterTitleBinding
import com.mivano.databox.library.util.dp2px
import io.legado.app.help.config.ReadBookConfig

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MarkChapterTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ItemReaderMarkChapterTitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The dp values are turned into pixels once, at construction, so every reused row keeps
        // 16dp at the sides and 8dp above and below.
        val dp16 = dp2px(context, 16f)
        val dp8 = dp2px(context, 8f)
        setPadding(dp16, dp8, dp16, dp8)
    }

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.apply {
            tvTitle.text = title
            // The colour is read from ReadBookConfig on every bind, so a reused row takes the
            // current text colour.
            tvTitle.setTextColor(ReadBookConfig.textColor)
        }
    }

}
