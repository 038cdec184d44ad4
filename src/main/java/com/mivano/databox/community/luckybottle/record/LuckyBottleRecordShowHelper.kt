/*
 * Fills one lucky bottle record row from a LuckyBottleModel: thumbnail, title, creation time and
 * saved state. bindLuckyBottleRecordItem runs the four show methods in turn. Each one writes only
 * its own view and reads only the model, so they share no state and any one can be called alone to
 * refresh a single view.
 */
package com.mivano.databox.community.luckybottle.record

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.service.idl.file.LuckyBottleModel
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object LuckyBottleRecordShowHelper {


    fun bindLuckyBottleRecordItem(
        item: LuckyBottleModel,
        ivThumbnail: ImageView,
        tvTitle: TextView,
        tvTime: TextView,
        tvSaveState: TextView
    ) {
        showItemIcon(ivThumbnail, item)
        showItemName(tvTitle, item)
        showItemTime(tvTime, item)
        showItemSaveStatus(tvSaveState, item)
    }

    fun showItemIcon(ivThumbnail: ImageView, item: LuckyBottleModel) {
        val iconRes = R.drawable.ic_lucky_bottle
        // A null or empty thumbnail first clears any Glide request still tied to this view, so an
        // earlier load cannot finish later and replace the bottle icon.
        if (item.thumbnail.isNullOrEmpty()) {
            GlideExt.buildGlideRequest(ivThumbnail.context)?.clear(ivThumbnail)
            ivThumbnail.setImageResource(iconRes)
        } else {
            // A failed load falls back to the bottle icon, and the 4 dp corner radius is converted
            // to pixels for this view. If buildGlideRequest returns null, the whole chain is
            // skipped and the view keeps its current image.
            GlideExt.buildGlideRequest(
                ivThumbnail.context
            )?.load(item.thumbnail)
                ?.error(iconRes)
                ?.transform(RoundedCorners(ivThumbnail.context.dp2px(4f)))
                ?.into(ivThumbnail)
        }
    }

    fun showItemName(tvTitle: TextView, item: LuckyBottleModel) {
        tvTitle.text = item.name ?: ""
    }

    fun showItemTime(tvTime: TextView, item: LuckyBottleModel) {
        // A missing creation time falls back to now, so such a record shows the current time.
        val time = item.gmtcreate ?: System.currentTimeMillis()
        tvTime.text = DateUtil.formatDateTime(time)
    }

    fun showItemSaveStatus(tvSaveState: TextView, item: LuckyBottleModel) {
        val context = tvSaveState.context
        val stateText: String
        val stateColor: Int
        // This is compared with true, so a null saved flag shows the not-saved text in the theme
        // colour.
        if (item.saved == true) {
            stateText = context.getString(R.string.lucky_bottle_record_info_saved)
            stateColor = ContextCompat.getColor(context, R.color.ui_context_tertiary)
        } else {
            stateText = context.getString(R.string.lucky_bottle_record_info_not_saved)
            stateColor = ContextCompat.getColor(context, R.color.ui_theme_primary)
        }
        tvSaveState.text = stateText
        tvSaveState.setTextColor(stateColor)
    }
}
