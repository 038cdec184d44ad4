/*
 * Turns one story's files into a sectioned list. It starts with an image-count header and one cell
 * per file. When there are matches, it adds a faces header with a single horizontal strip of
 * matching face groups, then a locations header with a single strip of city names. setStoryData
 * stores the story and triggers a full refresh, and every adapter callback rebuilds the list
 * through buildItems from the current story. onCreateViewHolder maps each ViewType key to a holder
 * class. The face and location holders pass their lists to nested adapters, and image, face and
 * location clicks all reach the one ItemListener.
 */
package com.mivano.databox.biz.discovery.memories.album

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.idl.model.AimsItemStory
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.model.ImageFacesItem
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import unnamed.AlbumBackupManager
import unnamed.AlbumItem
import unnamed.DensityUtil
import unnamed.FileObjectUtils
import unnamed.MemoryReadTracker

class MemoryAlbumAdapter(
    private val context: Context,
    val listener: ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setStoryData runs; while null, buildItems yields a single image header with a
     * count of zero and nothing else.
     */
    private var story: AimsItemStory? = null

    /**
     * The whole list is rebuilt on each call, so the work grows with the story's file count every
     * time RecyclerView asks.
     */
    override fun getItemCount(): Int {
        return buildItems().size
    }

    /**
     * Returns the enum key, which onCreateViewHolder matches back to a holder class; headers
     * report -1.
     */
    override fun getItemViewType(position: Int): Int {
        return buildItems()[position].type.key
    }

    /**
     * The safe casts mean a holder of another class at this position is left unbound, with no
     * error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = buildItems()[position]
        when (item.type) {
            ViewType.Image -> {
                (holder as? ImageViewHolder)?.bindImage(item)
            }

            ViewType.Face -> {
                (holder as? FacesViewHolder)?.bindFaces(item)
            }

            ViewType.Location -> {
                (holder as? LocationsViewHolder)?.bindLocations(item)
            }

            ViewType.Header -> {
                (holder as? TitleViewHolder)?.bindTitle(item)
            }

            else -> {}
        }
    }

    /**
     * Faces and locations inflate the same horizontal list layout and differ only in holder and
     * nested adapter; an unknown type gets a bare empty View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.Image.key -> {
                ImageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_discovery_image, parent, false)
                )
            }

            ViewType.Face.key -> {
                FacesViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_memory_album_horizontal_recyclerview, parent, false)
                )
            }

            ViewType.Location.key -> {
                LocationsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_memory_album_horizontal_recyclerview, parent, false)
                )
            }

            ViewType.Header.key -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_memory_album_header, parent, false)
                )
            }

            else -> BaseViewHolder(View(parent.context))
        }
    }

    /**
     *key用于区分不同的ViewType
     */
    enum class ViewType(val key: Int) {
        Image(0),
        Face(1),
        Location(2),
        Header(-1);
    }

    /**
     * Example: three files, two with city Paris and one with no metadata, whose thumbnails hold
     * face groups A and B known to the tracker, give header, three images, faces header, one face
     * strip, locations header, one location strip: eight items.
     */
    private fun buildItems(): List<AlbumItem> {
        val files = story?.storyFileList ?: listOf()
        val list = ArrayList<AlbumItem>()

        // Gathers every face group id across all files' thumbnails, deduplicated; files without
        // metadata or thumbnails add nothing.
        val faces = files.mapNotNull { file -> file.imageMediaMetaData?.facesThumbnail }.flatten()
            .map { it.faceGroupId }
            .distinct()

        // Keeps only the tracker's groups whose id appears in this story, ordered by the
        // comparator below.
        val facesItems =
            MemoryReadTracker.instance.faceGroups.filter { faces.contains(it.groupId) }.sortedWith(FaceGroupNameComparator())

        // Cities are deduplicated by exact string and keep first-seen order.
        val locationsName = files.mapNotNull { file -> file.imageMediaMetaData?.city }.distinct()
        // The count covers all files, including those without metadata.
        list.addAll(listOf(AlbumItem(ViewType.Header, context.getString(R.string.memory_album_header_images, files.size))))
        list.addAll(files.map { AlbumItem(ViewType.Image, it) })
        // The whole face list goes into one item, so it binds as a single horizontal row rather
        // than one cell per face.
        list.addAll(if (facesItems.isNotEmpty()) listOf(
                AlbumItem(ViewType.Header, context.getString(R.string.memory_album_header_faces)),
                AlbumItem(ViewType.Face, facesItems))
        else listOf()
        )
        list.addAll(if (locationsName.isNotEmpty()) listOf(
                AlbumItem(
                    ViewType.Header,
                    context.getString(R.string.memory_album_header_locations)
                ),
                AlbumItem(
                    ViewType.Location,
                    locationsName
                )
            )
            else listOf()
        )
        return list
    }

    fun setStoryData(data: AimsItemStory) {
        story = data
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(val rootView: View) :
        BaseViewHolder(rootView) {

        init {
            rootView.layoutParams.apply {
                val imageOffset = DensityUtil.dp2px(rootView.context, 1f)
                // Width is a third of the screen after subtracting four offsets; for example 1080
                // px and a 3 px offset give (1080 − 12) / 3 = 356 px per side.
                val itemSizeWith =
                    (DensityUtil.getScreenMetrics(rootView.context).widthPixels - (2f * 2f * imageOffset)) / 3f
                this.width = itemSizeWith.toInt()
                this.height = itemSizeWith.toInt()

                if (this is ViewGroup.MarginLayoutParams) {
                    this.rightMargin = imageOffset * 2
                    this.topMargin = imageOffset
                    this.bottomMargin = imageOffset
                }
                // Assigning the params back applies the new size to the view.
                rootView.layoutParams = this
            }

        }

        /**
         * A value that is not a FileModel returns early, leaving the view's earlier click handler
         * and image in place.
         */
        fun bindImage(item: AlbumItem) {
            val image = item.value as? FileModel ?: return

            // The listener receives both the file and the story it came from.
            getView<View>(R.id.layout_root).setOnClickListener {
                listener.onImageClicked(image, story)
            }

            // The thumbnail URL combines the backup manager's drive id with this file's id.
            val featureUrl =
                FileObjectUtils.getThumbnailUrl(AlbumBackupManager.getInstance().driveId, image.fileId)
            Glide.with(rootView)
                .load(featureUrl)
                .into(getView<ImageView>(R.id.iv_thumb))
        }
    }

    inner class TitleViewHolder(rootView: View) :
        BaseViewHolder(rootView) {

        init {
            rootView.layoutParams.apply {
                // Headers span the full screen width.
                this.width = DensityUtil.getScreenMetrics(rootView.context).widthPixels
                rootView.layoutParams = this
            }
        }

        fun bindTitle(item: AlbumItem) {
            getView<TextView>(R.id.tv_title).text = item.value as? String
        }
    }

    inner class FacesViewHolder(val rootView: View) :
        BaseViewHolder(rootView) {
        val recyclerView: RecyclerView =
            rootView.findViewById(R.id.memory_album_section_recyclerview)

        /**
         * A fresh nested adapter and layout manager replace any earlier ones on every bind; a
         * value that is not a List binds an empty strip.
         */
        fun bindFaces(item: AlbumItem) {
            val facesItem = item.value as? List<ImageFacesItem> ?: listOf()
            val faceListAdapter =
                MemoryAlbumFacesAdapter(listener)
            recyclerView.adapter = faceListAdapter
            recyclerView.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
            faceListAdapter.replaceData(facesItem)
        }
    }

    inner class LocationsViewHolder(val rootView: View) :
        BaseViewHolder(rootView) {
        val recyclerView: RecyclerView =
            rootView.findViewById(R.id.memory_album_section_recyclerview)

        fun bindLocations(item: AlbumItem) {
            // Same pattern as the faces strip: a new adapter per bind, and an empty strip for a
            // non-list value.
            val locationItem = item.value as? List<String> ?: listOf()
            val locationListAdapter =
                MemoryAlbumLocationsAdapter(listener)
            recyclerView.adapter = locationListAdapter
            recyclerView.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
            locationListAdapter.replaceData(locationItem)
        }
    }

    /**
     * Implemented once and shared by this adapter and both nested adapters, with one callback per
     * clickable kind.
     */
    interface ItemListener {

        fun onImageClicked(image: FileModel, story: AimsItemStory?)
        fun onLocationClicked(location: String)
        fun onFaceClicked(facesItem: ImageFacesItem)
    }

    // 按人脸分组名称降序排列
    class FaceGroupNameComparator<T>() : Comparator<T> {

        /**
         * Arguments are swapped to sort by name descending, and null names, which compareValues
         * ranks lowest, end up last; for example Ann, null and Bob sort as Bob, Ann, null.
         * Non-ImageFacesItem values throw on the cast.
         */
        override fun compare(o: T, o1: T): Int {
            return compareValues(
                (o1 as ImageFacesItem).groupName,
                (o as ImageFacesItem).groupName
            )
        }
    }
}
