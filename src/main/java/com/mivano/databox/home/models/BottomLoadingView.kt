package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import com.mivano.databox.home.databinding.ItemHomeSectionLoadingBinding

/**
 * The loading row at the bottom of the home list, while more sections load; its model gives it
 * the parent's width and the height of its content.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BottomLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemHomeSectionLoadingBinding =
        ItemHomeSectionLoadingBinding.inflate(LayoutInflater.from(context), this)
}
