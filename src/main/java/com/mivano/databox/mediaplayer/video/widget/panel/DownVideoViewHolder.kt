/*
 * Caches one download-list row's text, icon, pay-tag and capacity-tip views, found by id once when
 * the holder is created, so an adapter can rebind the row without looking them up again.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.mediaplayer.R

/**
 * Each id must exist in the row layout; the fields are non-null, so a missing view makes
 * construction fail.
 */
class DownVideoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val tvTitle: TextView = view.findViewById(R.id.text_view)
    val tvSubtitle: TextView = view.findViewById(R.id.tvDescription)

    val ivDownload: ImageView = view.findViewById(R.id.ivDownload)
    val payTagLayout: PayWallRelativeLayout = view.findViewById(R.id.payTagLayout)

    val tvCapacityLimitTip: TextView = view.findViewById(R.id.tvCapacityTip)
}
