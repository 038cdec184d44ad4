/*
 * Shows a checkable filter icon in a RecyclerView header. bind stores the item and listener. A tap
 * flips the stored item's isChecked, redraws the icon and reports the new value to the listener.
 * Taps before the first bind with an AlbumFilterItem do nothing, because filterItem is still null.
 */
package com.mivano.databox.biz.album.recyclerview

import android.view.View
import android.widget.ImageView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import unnamed.AlbumFilterItem
import unnamed.BackUpTask

class AlbumFilterHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var filterItem: AlbumFilterItem? = null
    private val imageView = itemView.findViewById<ImageView>(R.id.iv_album_filter)
    private var listener: Consumer<Boolean>? = null

    init {
        imageView.setOnClickListener {
            filterItem?.run {
                isChecked = !isChecked
                applyCheckedState(this)
                listener?.accept(isChecked)
            }
        }
    }

    private fun applyCheckedState(item: AlbumFilterItem) {
        // A negated state attribute marks the state as unset
        val states = intArrayOf((if (item.isChecked) 1 else -1) * android.R.attr.state_checked)
        imageView.setImageState(states, true)
    }

    fun bind(itemObject: BackUpTask, listener: Consumer<Boolean>) {
        // Any other BackUpTask type keeps the previous filterItem, but the listener is still
        // replaced.
        if (itemObject is AlbumFilterItem) {
            this.filterItem = itemObject
            applyCheckedState(itemObject)
        }
        this.listener = listener
    }
}
