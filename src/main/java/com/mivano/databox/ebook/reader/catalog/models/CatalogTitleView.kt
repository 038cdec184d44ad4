/*
 * Epoxy row for one catalog entry. The indent style decides whether the icon shows, which chevron
 * it shows, and the left margins of the title and the divider. The title color and the icon tint
 * are ColorStateLists with an activated entry. isSelected only toggles the activated flag, so the
 * highlight depends on setTitle and setIndentStyle having installed those lists. Clicks on the row
 * and on the icon go to separate listeners.
 */
package com.mivano.databox.ebook.reader.catalog.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.mivano.common.util.RxUtil
import com.mivano.common.util.expandTouch
import com.mivano.databox.ebook.R
import com.mivano.databox.ebook.databinding.ItemReaderCatalogTitleBinding
import com.mivano.databox.ebook.reader.catalog.IndentStyle
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.uikit.drawable.ColorStateListBuilder
import com.mivano.databox.uikit.drawable.DrawableBuilder
import io.legado.app.help.config.ReadBookConfig

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CatalogTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = ItemReaderCatalogTitleBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
        // The base color comes from the config's textColor string, and the activated state
        // switches to textActivatedColor, so a selection change needs no new colors.
        binding.tvTitle.setTextColor(
            ColorStateListBuilder(
                DrawableBuilder.string2Color(ReadBookConfig.config.textColor)
            ).apply { activated(ReadBookConfig.config.textActivatedColor) }.build()
        )
    }

    @TextProp
    fun setSubTitle(text: CharSequence) {
        binding.tvSubtitle.text = text
        binding.tvSubtitle.setTextColor(ReadBookConfig.textSecondaryColor)
    }

    @ModelProp
    fun setIndentStyle(indentStyle: IndentStyle) {
        // The tint is applied on every bind, whatever the style, so the icon follows the activated
        // state just as the title does.
        binding.ivIcon.setImageTintList(
            ColorStateListBuilder(
                DrawableBuilder.string2Color(ReadBookConfig.config.textSecondaryColor)
            ).apply { activated(ReadBookConfig.config.textActivatedColor) }.build()
        )
        // Each branch sets the visibility and both margins because a recycled view keeps whatever
        // the last bind left. A style that matches no branch leaves the previous layout unchanged.
        if (indentStyle == IndentStyle.Normal) {
            binding.ivIcon.visibility = View.GONE
            (binding.tvTitle.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(4f)
                // The params are assigned back to the view because setLayoutParams requests a new
                // layout, and changing the margin field alone does not.
                binding.tvTitle.layoutParams = it
            }
            (binding.divider.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(16f)
                binding.divider.layoutParams = it
            }
        } else if (indentStyle == IndentStyle.GroupNone) {
            // This style has no icon: the title starts 24dp in and the divider 36dp in.
            binding.ivIcon.visibility = View.GONE
            (binding.tvTitle.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(24f)
                binding.tvTitle.layoutParams = it
            }
            (binding.divider.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(36f)
                binding.divider.layoutParams = it
            }
        } else if (indentStyle == IndentStyle.GroupCollapsed) {
            // The collapsed and expanded styles differ only in the chevron image; both use a 4dp
            // title margin and a 36dp divider margin.
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(R.drawable.ic_chevron_right_s)
            (binding.tvTitle.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(4f)
                binding.tvTitle.layoutParams = it
            }
            (binding.divider.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(36f)
                binding.divider.layoutParams = it
            }
        } else if (indentStyle == IndentStyle.GroupExpand) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.setImageResource(R.drawable.ic_chevron_down_s)
            (binding.tvTitle.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(4f)
                binding.tvTitle.layoutParams = it
            }
            (binding.divider.layoutParams as MarginLayoutParams).let {
                it.leftMargin = context.dp2px(36f)
                binding.divider.layoutParams = it
            }
        } else if (indentStyle is IndentStyle.GroupChild) {
            binding.ivIcon.visibility = View.GONE
            // Each nesting level indents by a further 12dp
            (binding.tvTitle.layoutParams as MarginLayoutParams).let {
                // With deep = 2 the title margin is 2*12+24 = 48dp and the divider margin is 60dp;
                // with deep = 0 the margins match GroupNone.
                it.leftMargin =
                    context.dp2px(indentStyle.deep * 12f + 24f)
                binding.tvTitle.layoutParams = it
            }
            (binding.divider.layoutParams as MarginLayoutParams).let {
                it.leftMargin =
                    context.dp2px(indentStyle.deep * 12f + 36f)
                binding.divider.layoutParams = it
            }
        }
    }

    @ModelProp
    fun isSelected(isSelected: Boolean) {
        // The activated flag selects the textActivatedColor entry of the color lists on both the
        // title and the icon.
        binding.tvTitle.isActivated = isSelected
        binding.ivIcon.isActivated = isSelected
    }

    @CallbackProp
    fun onClickListener(listener: View.OnClickListener?) {
        // This listener covers the whole row, and ivIcon gets its own listener below.
        RxUtil.setOnShakeProofClickListener(binding.root, listener)
    }

    @CallbackProp
    fun onIconClickListener(listener: View.OnClickListener?) {
        RxUtil.setOnShakeProofClickListener(binding.ivIcon, listener)
    }

    init {
        binding.tvTitle.expandTouch(10f)
    }
}
