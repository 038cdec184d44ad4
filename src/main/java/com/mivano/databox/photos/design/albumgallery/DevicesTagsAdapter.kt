/*
 * Shows device tags as a single-choice list of text rows in a RecyclerView. setData replaces the
 * whole list and, if no tag is chosen yet, takes the first tag as chosen. A click on a bound row
 * calls selectTag, which records the position and tag, tells the registered listener and redraws
 * every row, so only the chosen position appears activated.
 */
package com.mivano.databox.photos.design.albumgallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R

class DevicesTagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data = mutableListOf<DevicesTag>()

    /**
     * The index drawn as activated; it starts at 0, so the first row looks chosen before any
     * click.
     */
    private var selectedPosition = 0
    private var selectedTag: DevicesTag? = null

    interface TagsClickListener {
        fun onTagClick(tag: DevicesTag)

    }

    private var tagsClickListener: TagsClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_remote_album_tags, parent, false)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TagViewHolder)?.bind(data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(value: List<DevicesTag>) {
        data.clear()
        data.addAll(value)
        if (data.isNotEmpty() && selectedTag == null) {
            selectedTag = data.first()

        }
        notifyDataSetChanged()
    }

    fun selectTag(tag: DevicesTag, position: Int) {
        // An out-of-range position leaves the choice unchanged, but the listener is still told
        // about the tag.
        if (position >= 0 && position < itemCount) {
            selectedPosition = position
            selectedTag = tag
        }
        tagsClickListener?.onTagClick(tag)
        // A full redraw is needed so the previously activated row is rebound and loses its
        // activated state.
        notifyDataSetChanged()
    }

    fun getSelectedTag(): DevicesTag? {
        return selectedTag
    }

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tags: TextView = itemView.findViewById<TextView>(R.id.tags)
        fun bind(tag: DevicesTag, position: Int) {
            tags.text = tag.displayName
            tags.isActivated = selectedPosition == position
            tags.setOnClickWithTracking {
                selectTag(tag, position)
            }
        }
    }

    fun setOnClickListener(listener: TagsClickListener) {
        this.tagsClickListener = listener
    }
}
