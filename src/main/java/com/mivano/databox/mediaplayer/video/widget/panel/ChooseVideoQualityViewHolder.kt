/*
 * Holds the subviews of one quality row, so a RecyclerView adapter can fill them on each bind
 * without searching the layout again.
 */
package com.mivano.databox.mediaplayer.video.widget.panel

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.account.widgets.PayWallRelativeLayout
import com.mivano.databox.mediaplayer.R

class ChooseVideoQualityViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup is nullable, so a layout that lacks one of these ids gives null here rather than
     * failing.
     */
    val llContainer: LinearLayout? = view.findViewById<LinearLayout>(R.id.ll_container)
    val ivCheck: ImageView? = view.findViewById(R.id.iv_downloaded)
    val payTagLayout: PayWallRelativeLayout? = view.findViewById(R.id.payTagLayout)
    val tvTitle : TextView? = view.findViewById(R.id.text_view)
    val tvSubtitle : TextView? = view.findViewById(R.id.tvDescription)
}
