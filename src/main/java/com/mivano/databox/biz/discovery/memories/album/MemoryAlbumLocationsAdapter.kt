/*
 * Shows each city name from the album as a tag, and a tap anywhere on the cell sends that name to
 * the shared ItemListener.
 */
package com.mivano.databox.biz.discovery.memories.album

import android.widget.TextView
import com.mivano.databox.R
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder

class MemoryAlbumLocationsAdapter(val listener: MemoryAlbumAdapter.ItemListener) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_memory_album_location_tag) {

    override fun convert(helper: BaseViewHolder, location: String?) {
        val locationNameTv = helper.getView<TextView>(R.id.discovery_location_tag_chip)
        locationNameTv.text = location
        // A null name leaves the label empty and its taps are ignored.
        helper.itemView.setOnClickListener {
            location?.let {
                listener.onLocationClicked(it)
            }
        }
    }
}
