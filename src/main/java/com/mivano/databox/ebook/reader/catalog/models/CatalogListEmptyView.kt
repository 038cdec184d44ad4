/*
 * Epoxy item view that fills its parent with a centered vertical stack of an icon, a title and an
 * optional action button. Epoxy's generated model calls the setters on bind. The click callback is
 * routed through RxUtil instead of a plain setOnClickListener.
 */
package com.mivano.databox.ebook.reader.catalog.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.RxUtil
import com.mivano.databox.ebook.databinding.ItemReaderEmptyBinding
import io.legado.app.help.config.ReadBookConfig

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT)
class CatalogListEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = ItemReaderEmptyBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    @TextProp
    fun setAction(text: CharSequence) {
        // An empty action text hides the action button
        if (text.isEmpty()) {
            binding.tvAction.visibility = View.GONE
        } else {
            // VISIBLE must be set again because a recycled view may still have the button hidden
            // by an earlier empty text.
            binding.tvAction.visibility = View.VISIBLE
            binding.tvAction.text = text
        }
    }

    @ModelProp
    fun setIcon(resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    @CallbackProp
    fun onActionClickListener(listener: View.OnClickListener?) {
        // The listener is attached only to the action button, not to the whole view.
        RxUtil.setOnShakeProofClickListener(binding.tvAction, listener)
    }

    init {
        // Centering the vertical column keeps the icon, title and button in the middle of the
        // match-parent view.
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL

        binding.tvTitle.setTextColor(ReadBookConfig.textColor)
    }
}
