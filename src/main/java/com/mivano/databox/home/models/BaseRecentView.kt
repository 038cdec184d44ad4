/*
 * Shares the binding and Epoxy props of the recent-item cards. Each subclass supplies its inflated
 * binding and the mask inside it. This base wires selection, the mask's text and the four click
 * callbacks onto those views, so subclasses only add their own content props.
 */
package com.mivano.databox.home.models

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.setOnShakeProofClickListener
import com.mivano.databox.home.databinding.ItemHomeSectionRecentActionMaskBinding

/**
 * Base of the home page's recent items (video, audio, book, drawing): a long press selects an
 * item and shows its action mask, whose action deletes the record and whose outside clears the
 * selection.
 */
abstract class BaseRecentView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is initialised while the base class is being constructed, before any subclass init
     * block or field. getRootBinding overrides may therefore use only context and this.
     */
    @JvmField
    val binding: T = getRootBinding()

    abstract fun getRootBinding(): T

    abstract fun getMaskBinding(): ItemHomeSectionRecentActionMaskBinding

    /**
     * Selection only shows or hides the mask. The mask's own action and outside listeners come
     * through the callback props below.
     */
    @ModelProp
    fun isSelected(isSelected: Boolean) {
        getMaskBinding().root.isVisible = isSelected
    }

    @TextProp
    fun setMarkText(markText: CharSequence?) {
        getMaskBinding().tvMaskAction.text = markText
    }

    @CallbackProp
    fun onClickListener(listener: OnClickListener?) {
        binding.root.setOnShakeProofClickListener(listener)
    }

    @CallbackProp
    fun onLongClickListener(listener: OnLongClickListener?) {
        binding.root.setOnLongClickListener(listener)
    }

    @CallbackProp
    fun onMaskClickListener(listener: OnClickListener?) {
        getMaskBinding().tvMaskAction.setOnShakeProofClickListener(listener)
    }

    @CallbackProp
    fun onMaskOutSideClickListener(listener: OnClickListener?) {
        getMaskBinding().layoutMaskOutSide.setOnClickListener(listener)
    }
}
