/*
 * Full-size Epoxy placeholder for an empty mark list: a centred vertical column holding an icon
 * and a title, both set as model props.
 */
package com.mivano.databox.ebook.reader.mark.models

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.databox.ebook.databinding.ItemReaderEmptyBinding
import io.legado.app.help.config.ReadBookConfig

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT)
class MarkListEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ItemReaderEmptyBinding.inflate(LayoutInflater.from(context), this)

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // The title colour is read from ReadBookConfig only here, when the view is created;
        // setTitle changes only the text.
        binding.tvTitle.setTextColor(ReadBookConfig.textColor)
    }

    @ModelProp
    fun setIcon(@DrawableRes resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

}
