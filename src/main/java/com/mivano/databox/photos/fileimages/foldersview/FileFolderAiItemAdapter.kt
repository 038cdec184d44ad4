/*
 * Turns an AiItemObject into a flat list of LineData rows and draws each row with the view holder
 * that matches its LineType. setData rebuilds the rows in a fixed order and ends by appending a
 * view-all row, which is also where notifyDataSetChanged is called. getItemViewType reports the
 * row type's ordinal, onCreateViewHolder maps that ordinal to a layout and holder, and
 * onBindViewHolder casts the row payload to the type that holder expects. Memory and location
 * holders are released when recycled or detached.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.design.albumtab.LineData
import com.mivano.databox.photos.design.albumtab.LineType
import com.mivano.databox.photos.idl.model.ImageFacesItem
import com.mivano.databox.photos.idl.model.ListAddressGroupModel
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumModel
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import com.mivano.databox.photos.idl.model.aims.AimsItemTag
import com.mivano.databox.photos.`object`.AiItemObject

class FileFolderAiItemAdapter : RecyclerView.Adapter<ViewHolder>() {
    val dataList = mutableListOf<LineData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any ordinal not matched below, including the -1 from getItemViewType, yields a
        // SceneViewHolder.
        return if (viewType == LineType.TYPE_MEMORY.ordinal) {
            MemoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_memory, parent, false)
            )
        } else if (viewType == LineType.TYPE_FACE.ordinal) {
            FaceViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_face_divided, parent, false)
            )
        } else if (viewType == LineType.TYPE_LOCATION.ordinal) {
            LocationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_location, parent, false)
            )
        } else if (viewType == LineType.TYPE_AI.ordinal) {
            AiAlbumViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_ai, parent, false)
            )
        } else if (viewType == LineType.TYPE_VIEW_ALL.ordinal) {
            ViewAllHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_check_all, parent, false)
            )
        } else {
            SceneViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_album_scene, parent, false)
            )
        }
    }

    /**
     * Each branch casts the row payload to what its holder expects. The generic casts check only
     * for a List, not its elements, and any other payload gives null, so bind is skipped.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MemoryViewHolder) {
            // Use the first file of each memory as its cover, named after the memory query
            val data =  (dataList[position].data as? List<AiMemoryModel>)?.run {
                // Example: memories whose files are [a, b] and [] give [a], with a renamed to the
                // first memory's query, and the empty memory is dropped. The rename changes the
                // FileModel held inside the memory itself.
                val list: MutableList<FileModel> = this.mapNotNull { model ->
                    model.files?.firstOrNull()?.apply {
                        name = model.query
                    }
                }.toMutableList()
                FileObject.fromModels(list)
            }
            if (data != null) {
                holder.bind(data)
            }
        } else if (holder is FaceViewHolder) {
            (dataList[position].data as? List<ImageFacesItem>)?.let {
                holder.bind(it)
            }
        } else if (holder is LocationViewHolder) {
            (dataList[position].data as? List<ListAddressGroupModel>)?.let {
                holder.bind(it)
            }
        } else if (holder is AiAlbumViewHolder) {
            (dataList[position].data as? AiAlbumModel)?.let {
                holder.bind(it)
            }
        } else if (holder is SceneViewHolder) {
            (dataList[position].data as? AimsItemTag)?.let {
                holder.bind(it)
            }
        } else if (holder is ViewAllHolder) {
            // The view-all row carries no data to bind.
            holder.bind()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Memory and location holders are released both here and on detach, so the same holder can
     * reach its release method from both callbacks.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is MemoryViewHolder) {
            holder.destroy()
        } else if (holder is LocationViewHolder) {
            holder.onDestroy()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is MemoryViewHolder) {
            holder.destroy()
        } else if (holder is LocationViewHolder) {
            holder.onDestroy()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the end report -1 rather than throwing.
        if (position >= dataList.size) {
            return -1
        }
        return dataList[position].type.ordinal
    }

    fun setData(aiItem: AiItemObject) {
        dataList.clear()
        val memoryData = aiItem.memoryItems
        val faceData = aiItem.faceData
        val locationData = aiItem.locationData
        val sceneData = aiItem.sceneData
        val aiAlbumsData = aiItem.aiAlbumsData
        var data: LineData
        // Counts every row added. Memory, face and location each add at most one row holding their
        // whole list, and only when that list is non-empty.
        var count = 0
        memoryData?.let {
            if (it.isNotEmpty()) {
                data = LineData(it, LineType.TYPE_MEMORY)
                dataList.add(data)
                count++
            }
        }
        faceData?.let {
            if (it.isNotEmpty()) {
                data = LineData(it, LineType.TYPE_FACE)
                dataList.add(data)
                count++
            }
        }
        locationData?.let {
            if (it.isNotEmpty()) {
                data = LineData(it, LineType.TYPE_LOCATION)
                dataList.add(data)
                count++
            }
        }

        // Each AI album gets its own row and is not capped, because the count is checked only in
        // the scene loop.
        aiAlbumsData?.forEach {
            data = LineData(it, LineType.TYPE_AI)
            dataList.add(data)
            count++
        }

        // Scene tags stop being added once the list reaches 10 rows
        sceneData?.forEach {
            data = LineData(it, LineType.TYPE_SCENE)
            dataList.add(data)
            count++
            if (count >= 10) {
                createViewAllItem()
                // Returning here skips the final createViewAllItem, so only one view-all row is
                // appended.
                return
            }
        }

        // Reached when scene data is null or runs out below the cap. The view-all row is appended
        // even when every source is empty.
        createViewAllItem()
    }

    fun createViewAllItem() {
        val data = LineData(Any(), LineType.TYPE_VIEW_ALL)
        dataList.add(data)
        // Each call appends another view-all row, so this relies on dataList having just been
        // rebuilt by setData.
        notifyDataSetChanged()
    }
}
