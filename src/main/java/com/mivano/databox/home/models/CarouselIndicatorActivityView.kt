/*
 * Epoxy view holding a carousel page indicator, sized to full width and to a height taken as a
 * fraction of the base container width. Epoxy passes a page count, which builds or hides the
 * indicator, and a current position, which animates the selection.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mivano.databox.home.HomeFragment
import com.mivano.databox.home.databinding.ItemHomeSectionIndicatorActivityBinding

@ModelView(autoLayout = ModelView.Size.MANUAL)
class CarouselIndicatorActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding =
        ItemHomeSectionIndicatorActivityBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            context.getBaseHeight(HomeFragment.isBigScreen(context)))
    }

    companion object {
        /**
         * The height is 11.1% of the container width on big screens and 17.5% otherwise, truncated
         * by toInt. For example, a 1000px width gives 111px or 175px.
         */
        fun Context.getBaseHeight(isBigScreen: Boolean): Int {
            val width = ViewHelper.getBaseContainerWidth(this)
            return if (isBigScreen) {
                (width * 0.111f).toInt()
            } else {
                (width * 0.175f).toInt()
            }
        }
    }

    @ModelProp
    fun setCount(count: Int?) {
        // A null count hides the indicator rather than building it empty. Any other count shows
        // the indicator and recreates it for that many pages.
        if (count == null) {
            binding.indicator.isGone = true
        } else {
            binding.indicator.isVisible = true
            binding.indicator.createIndicators(count, 0)
        }
    }

    @ModelProp
    fun setCurrentPosition(currentPosition: Int?) {
        // Null or negative positions are ignored, so the previous selection stays as it was.
        if (currentPosition != null && currentPosition >= 0) {
            binding.indicator.animatePageSelected(currentPosition)
        }
    }
}
