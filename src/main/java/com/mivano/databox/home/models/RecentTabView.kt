/*
 * Epoxy header view for the recent section, stacked vertically. It holds two tab labels whose
 * selected state follows one HomeSection value. It also holds a visibility icon and a more button.
 * Each clickable element gets its listener through RxUtil.setOnShakeProofClickListener.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.home.HomeSection
import com.mivano.databox.home.bindView
import com.mivano.databox.home.databinding.ItemHomeSectionRecentTabBinding

/**
 * Epoxy applies match-width, wrap-height layout params itself, so no init code sets params here.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RecentTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: ItemHomeSectionRecentTabBinding =
        ItemHomeSectionRecentTabBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    @ModelProp
    fun setSelectTab(tab: HomeSection?) {

        // Each label is selected only when its section equals tab. For example, RECENT_SAVE
        // selects tvRecentSave and clears tvRecentView, while null clears both.
        mapOf(
            HomeSection.RECENT_VIEW to binding.tvRecentView,
            HomeSection.RECENT_SAVE to binding.tvRecentSave
        ).forEach { (key, view) ->
            view.isSelected = (key == tab)
        }
    }

    @ModelProp
    fun setVisibleIcon(resId: Int?) {
        // The resource id may be null and is handed straight to bindView.
        binding.ivVisible.bindView(resId)
    }

    @CallbackProp
    fun onVisibleClickListener(listener: OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.ivVisible, listener)
    }


    @CallbackProp
    fun onMoreClickListener(listener: OnClickListener?) {
        // expandTouch(10f) on the more icon runs again every time this callback is bound, not just
        // once.
        binding.ivMore.expandTouch(10f)
        RxUtil.setOnShakeProofClickListener(binding.ivMore, listener)
    }

    @CallbackProp
    fun onRecentViewClickListener(listener: OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.tvRecentView, listener)
    }

    @CallbackProp
    fun onRecentSaveClickListener(listener: OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.tvRecentSave, listener)
    }
}
