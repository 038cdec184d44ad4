/*
 * Binds one row of a backup list that may be either a device or a channel, filling an icon, title,
 * info text, optional second line and action label, and setting a row click that opens the
 * matching detail screen. bind first resets the shared views, then picks one of two private
 * binders by the item's runtime type. Holders are recycled, so each binder must set every view it
 * uses: bindChannel always hides the second line, while bindDevice shows it only when the record
 * text is non-empty.
 */
package com.mivano.databox.channelbackup.mybackdevice.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.RxUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.container.BackupGroupContainerActivity
import com.mivano.databox.channelbackup.mybackdevice.model.BackupChannelItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel
import com.mivano.databox.channelbackup.mybackdevice.model.ListItem

class CardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivIcon: ImageView = itemView.findViewById(R.id.ivChannelIcon)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    val tvSecond: TextView = itemView.findViewById(R.id.tvSecond)
    val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
    val tvGoDetail: TextView = itemView.findViewById(R.id.tv_go_detail)

    fun getItemView(): View = itemView

    @SuppressLint("SurgeonCheckFile")
    fun bind(model: ListItem) {
        // With no context nothing is bound, so the row keeps the content of its previous bind.
        val context = itemView.context ?: return
        // Defaults are restored because a recycled holder may still carry a hidden second line
        // from an earlier bind.
        tvSecond.visibility = View.VISIBLE
        ivIcon.alpha = 1f
        // Any other ListItem subtype matches no branch and keeps the reset values plus whatever
        // the previous bind set.
        when (model) {
            is BackupDeviceItemModel -> {
                bindDevice(model, context)
            }
            is BackupChannelItemModel -> {
                bindChannel(model, context)
            }
        }
    }

    private fun bindDevice(listItem: BackupDeviceItemModel, context: Context) {
        GlideExt.buildGlideRequest(ivIcon.context)?.load(listItem.item.deviceBrandIcon)
            ?.into(ivIcon)
        tvTitle.text = listItem.deviceDisplayName
        // The last backup time is shown when non-null; otherwise the enable status fills the line.
        tvInfo.text = listItem.backupLastTime ?: listItem.backupEnableStatus
        tvSecond.text = listItem.backupRecord
        // An empty record, such as "", hides the line so the row collapses instead of leaving a
        // blank gap.
        tvSecond.visibility = if (tvSecond.text.isNotEmpty()) View.VISIBLE else View.GONE
        tvGoDetail.setText(R.string.view)

        // The click is set on each bind so it launches with this item's device id, not a recycled
        // one.
        RxUtil.setOnShakeProofClickListener(itemView) {
            BackupGroupContainerActivity.launchDevice(context, listItem.item.deviceId)
        }
    }

    private fun bindChannel(listItem: BackupChannelItemModel, context: Context) {
        GlideExt.buildGlideRequest(ivIcon.context)?.load(listItem.item.appletIcon)
            ?.into(ivIcon)
        tvTitle.text = listItem.item.name
        tvInfo.text = listItem.displaySubtitle
        tvSecond.visibility = View.GONE
        // A lightEnable of true shows the view label, and false shows the try label.
        if (listItem.lightEnable) {
            tvGoDetail.setText(R.string.view)
        } else {
            tvGoDetail.setText(R.string.channel_backup_try)
        }
        RxUtil.setOnShakeProofClickListener(itemView) {
            BackupGroupContainerActivity.launchApplet(context, listItem.item.channel)
        }
    }
}
