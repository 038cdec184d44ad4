/*
 * Shows album tags as clickable text rows and keeps one row marked as selected by index. The
 * selected index starts from PersonalAlbumHelper and is written back to it, so it is shared
 * outside this adapter. A tap runs selectTag, which stores the index, tells the registered
 * listener and rebinds every row. Each bind reads PersonalAlbumHelper's selection-mode flag and
 * disables the rows while that mode is on.
 */
package com.mivano.databox.photos.design.remotealbum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.data.RemoteAlbumTag
import com.mivano.databox.photos.design.albumtab.PersonalAlbumHelper

class RemoteAlbumTagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TagsClickListener {
        fun onTagClick(tag: RemoteAlbumTag)
    }

    private var tagsClickListener: TagsClickListener? = null
    private val data = mutableListOf<RemoteAlbumTag>()

    /**
     * Index into data, not a tag reference; setData does not reset it, so a reordered list keeps
     * the same index highlighted.
     */
    private var selectedPosition: Int = PersonalAlbumHelper.getSelectedPosition()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_remote_album_tags, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TagViewHolder)?.bind(data[position], position)
    }

    override fun getItemCount(): Int = data.size

    fun setData(value: List<RemoteAlbumTag>) {
        data.clear()
        data.addAll(value)
        notifyDataSetChanged()
    }

    fun selectTag(tag: RemoteAlbumTag, position: Int) {
        // An out-of-range index, such as 5 with 3 items, leaves the selection unchanged, but the
        // listener is still told and the list still refreshes.
        if (position in 0 until itemCount) {
            selectedPosition = position
            PersonalAlbumHelper.setSelectedPosition(position)
        }
        tagsClickListener?.onTagClick(tag)
        // A full refresh is needed so the previously activated row is redrawn as not activated.
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: TagsClickListener) {
        tagsClickListener = listener
    }

    inner class TagViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val tags: TextView = itemView.findViewById(R.id.tags)

        fun bind(tag: RemoteAlbumTag, position: Int) {
            tags.text = tag.displayName
            // Disabled rows ignore taps, so the selection cannot change while selection mode is
            // on.
            tags.isEnabled = !PersonalAlbumHelper.getIsInSelectedMode()
            tags.isActivated = selectedPosition == position
            // The click captures the position from this bind; it stays correct because every
            // change rebinds all rows.
            tags.setOnClickWithTracking {
                selectTag(tag, position)
            }
        }
    }

}
