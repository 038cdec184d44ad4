/*
 * Adds a folder header row to the image grid of FileDriveImagesAdapter and leaves all other rows
 * to the base class. For view type 6, onCreateViewHolder builds a FolderContentHeaderViewHolder,
 * and onBindViewHolder fills it from a ListFolderContentHeaderItemObject taken from the adapter's
 * list. Every method, including the holder's view getters, first asks InstrumentAPI.support
 * whether the shared `$surgeonFlag` object handles that method's id string. If so, the call and
 * its arguments go to that object, and its result is returned in place of the method's own body.
 */
package com.mivano.databox.photos.fileimages.foldercontentview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.R
import com.mivano.databox.photos.fileimages.FileDriveImagesAdapter
import com.mivano.databox.photos.fileimages.objects.ListFolderContentHeaderItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject

class FilesFolderContentImagesAdapter(listener: FileDriveImagesAdapter.IOnInteractionListener, gridSpanSize: Float) : FileDriveImagesAdapter(listener, gridSpanSize) {
    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "785910541")) {
            return surgeon!!.`surgeon$dispatch`("785910541", arrayOf<Any?>(this, parent, viewType)) as RecyclerView.ViewHolder
        }
        // View type 6 is the folder content header
        return if (viewType == 6) {
            // The layout is inflated against the parent without attaching it, so it receives
            // layout params from the RecyclerView, which attaches the view itself. The holder's
            // init needs those params.
            FolderContentHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_album_file_images_folder_content_header, parent, false))
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1113031415")) {
            surgeon!!.`surgeon$dispatch`("-1113031415", arrayOf<Any?>(this, holder, position))
            return
        }
        // Skips positions outside the list, so the list lookup below cannot throw for them.
        if (position < 0 || position >= itemCount) {
            return
        }
        // Every row item is cast to AbstractMultiSelectionItemObject, so an item of another type
        // throws here.
        val mSelectionItemObject: AbstractMultiSelectionItemObject = list[position] as AbstractMultiSelectionItemObject
        // A header holder is filled only when its item is a ListFolderContentHeaderItemObject.
        // Otherwise it keeps whatever it showed before. All other holders are bound by the base
        // adapter.
        when (holder) {
            is FolderContentHeaderViewHolder -> (mSelectionItemObject as? ListFolderContentHeaderItemObject)?.let { holder.update(it) }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    inner class FolderContentHeaderViewHolder(view: View) : BaseTitleViewHolder(view) {
        /**
         * findViewById runs once, on first access, and the result is cached for later binds.
         */
        private val titleTvDelegate = lazy {
            itemView.findViewById<TextView>(R.id.tv_title)
        }
        private val subTitleTvDelegate = lazy {
            itemView.findViewById<TextView>(R.id.tv_subtitle)
        }

        private val titleTv: TextView
            get() {
                val surgeon = `$surgeonFlag`
                if (InstrumentAPI.support(surgeon, "1551155438")) {
                    return surgeon!!.`surgeon$dispatch`("1551155438", arrayOf<Any?>(this)) as TextView
                }
                return titleTvDelegate.value
            }

        private val subTitleTv: TextView
            get() {
                val surgeon = `$surgeonFlag`
                if (InstrumentAPI.support(surgeon, "-888729488")) {
                    return surgeon!!.`surgeon$dispatch`("-888729488", arrayOf<Any?>(this)) as TextView
                }
                return subTitleTvDelegate.value
            }

        init {
            // 更新宽度
            view.layoutParams = view.layoutParams.apply {
                // Replaces the width declared in the layout with the value from getRecyclerWidth.
                width = getRecyclerWidth(view.context)
            }
        }

        fun update(item: ListFolderContentHeaderItemObject) {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "1753421080")) {
                surgeon!!.`surgeon$dispatch`("1753421080", arrayOf<Any?>(this, item))
                return
            }
            titleTv.text = item.title
            // The subtitle is built from the from_x_folder string, with the item's
            // folderDescription as its format argument.
            subTitleTv.text = subTitleTv.context.getString(R.string.from_x_folder, item.folderDescription)
        }
    }
}
