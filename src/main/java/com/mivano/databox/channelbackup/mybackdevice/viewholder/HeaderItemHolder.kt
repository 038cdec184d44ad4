/*
 * Holds a section header row of the backup list; bind only copies the header's title into its
 * single text view, and getItemView returns the row view to callers.
 */
package com.mivano.databox.channelbackup.mybackdevice.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.mybackdevice.model.BackupSectionHeader

class HeaderItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvTitle: TextView =
        itemView.findViewById(R.id.tvSectionHeader)

    fun getItemView(): View = itemView

    @SuppressLint("SurgeonCheckFile")
    fun bind(model: BackupSectionHeader) {
        tvTitle.text = model.title
    }
}
