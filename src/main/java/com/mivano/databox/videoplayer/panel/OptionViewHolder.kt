/*
 * Holds one option row and looks up its text_view once per holder, so binding skips findViewById;
 * rootView is the same view as itemView.
 */
package com.mivano.databox.videoplayer.panel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R

class OptionViewHolder (view: View): RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.text_view)
    val rootView: View = view
}
