/*
 * Shows the ListItem rows of the view model's DataModel in a RecyclerView: setData replaces the
 * whole list, each item's getViewType picks the layout, and only header and card holders are given
 * data when bound.
 */
package com.mivano.databox.channelbackup.mybackdevice

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.mybackdevice.model.BackupSectionHeader
import com.mivano.databox.channelbackup.mybackdevice.model.ListItem
import com.mivano.databox.channelbackup.mybackdevice.viewholder.CardItemHolder
import com.mivano.databox.channelbackup.mybackdevice.viewholder.HeaderItemHolder
import com.mivano.databox.channelbackup.mybackdevice.viewholder.NoDeviceHolder

class MyBackupChannelAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: MutableList<ListItem> = ArrayList()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen; null empties it, and every call redraws all rows.
     */
    fun setData(updateData: List<ListItem>?) {
        data.clear()
        if (updateData != null) {
            data.addAll(updateData)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1: section header, 2: no other device placeholder, otherwise a card
        return when (viewType) {
            1 -> HeaderItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_backup_section_header, parent, false))
            2 -> NoDeviceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_backup_device_empty, parent, false))
            else -> CardItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_backup_device, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == RecyclerView.NO_POSITION || position >= data.size) {
            return
        }
        // NoDeviceHolder falls into the else branch and gets nothing bound. Cards receive the
        // ListItem uncast, while a header slot holding any other item type is left unbound.
        when (holder) {
            is HeaderItemHolder -> {
                val item = data[position] as? BackupSectionHeader ?: return
                holder.bind(item)
            }
            is CardItemHolder -> {
                val item = data[position]
                holder.bind(item)
            }
            else -> {}
        }
    }
}
