/*
 * Builds one tappable card view per DocumentTopCard and puts them into the inflated container
 * layout. renderDocumentTopCard clears the container, shows or hides it, and adds whatever view
 * buildSingleCardView returns for each entry. Each card loads its icon and picks its light or dark
 * text colors from the theme. A tap logs a click event and then asks the main module to navigate
 * to the card's url.
 */
package com.mivano.databox.intelligent.consumecontainer.document

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmEntity
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.ColorUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.dark.DarkThemeManager
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.databinding.ItemDocumentTopCardBinding
import com.mivano.databox.intelligent.databinding.LayoutDocumentTopCardContainerBinding
import com.mivano.databox.intelligent.service.idle.DocumentTopCard

class DocumentTopCardContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var binding = LayoutDocumentTopCardContainerBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderDocumentTopCard(list: List<DocumentTopCard>?, spmEntity: SpmEntity) {
        // Old cards are removed first, so calling this again replaces the cards instead of adding
        // more.
        binding.root.removeAllViews()
        // Visibility depends on the input list, not on how many cards were built. A list that
        // holds only null entries leaves the container visible but empty.
        binding.root.visibility = if (list.isNullOrEmpty()) View.GONE else VISIBLE
        list?.forEach { child ->
            buildSingleCardView(child, spmEntity)?.let {
                binding.root.addView(it)
            }
        }
    }

    /**
     * Returns null when the context or the item is missing, and the caller then skips that entry.
     */
    fun buildSingleCardView(item: DocumentTopCard?, spmEntity: SpmEntity): View? {
        val context = this.context?: return null
        if (item == null) return null
        val id = item.id
        val title = item.title
        val titleColor = item.titleColor
        val titleDarkColor = item.titleDarkColor
        val description = item.description
        val descriptionColor = item.descriptionColor
        val descriptionDarkColor = item.descriptionDarkColor
        val icon = item.icon
        val url = item.url
        val childBinding =
            ItemDocumentTopCardBinding.inflate(LayoutInflater.from(context), this, false)
        val img = childBinding.img
        val name = childBinding.tvName
        val subName = childBinding.tvSubName
        GlideExt.buildGlideRequest(context)?.load(icon)?.into(img)
        name.text = title
        // The theme is read once, when the card is built. A later dark-mode switch only changes
        // these colors after the cards are rendered again.
        name.setTextColor(
            ColorUtil.parseColor(
                context, if (DarkThemeManager.isDarkMode()) titleDarkColor else titleColor, R.color.ui_context_primary, false
            )
        )
        subName.text = description
        subName.setTextColor(
            ColorUtil.parseColor(
                context,
                if (DarkThemeManager.isDarkMode()) descriptionDarkColor else descriptionColor,
                R.color.ui_context_tertiary,
                false
            )
        )
        RxUtil.setOnShakeProofClickListener(childBinding.root) {
            SpmUtil.click(
                spmEntity.pageSpmCnt,
                spmEntity.pageName,
                "Button-click_top_button",
                mapOf("type" to (id ?: ""))
            )
            // If no MainModuleApi instance exists, the click is still logged but nothing opens.
            MainModuleApi.getInstance()?.navigate(context, url)
        }
        return childBinding.root
    }

}
