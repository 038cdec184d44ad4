/*
 * Full-size loading placeholder item: Epoxy sizes it to match width and height, and init inflates
 * the loading layout into it with 40 dp of padding above and below.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelView
import com.mivano.databox.home.databinding.ItemHomeLoadingBinding
import com.mivano.databox.library.util.dp2px

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT)
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemHomeLoadingBinding

    init {
        binding = ItemHomeLoadingBinding.inflate(LayoutInflater.from(context), this)
        setPadding(0, context.dp2px(40f), 0, context.dp2px(40f))
    }
}
