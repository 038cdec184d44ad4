/*
 * Looks up the text, check icon and pay-wall wrapper of one option row once, so OptionAdapter can
 * bind and gate clicks without further lookups.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.mediaplayer.R

class OptionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.text_view)
    val checkIcon: ImageView = view.findViewById(R.id.ic_check)
    val payTagLayout: PayWallRelativeLayout = view.findViewById(R.id.payTagLayout)
}
