/*
 * Shows photos and videos grouped under date headers in a RecyclerView grid and tracks which of
 * them are selected. All rows live in one flat list in which each title row sits right before its
 * group's image rows, and the header count and select-all code index into that list by this
 * layout. A tap on an image or a header passes quota checks and, in a shared album, upload checks
 * before any flag changes; only taps are reported to the listener. An outside selection set can be
 * pushed in with changeSelectedPhoto, and setData reapplies it whenever the list is replaced.
 */
package com.mivano.databox.photos.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.config.gray.GrayCenter
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileMimeTypeUtil
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListImageItemObject
import com.mivano.databox.photos.ai_features.objects.ListTitleItemObject
import com.mivano.databox.uikit.widgets.CommonIndicator
import kotlin.math.min

/**
 * The listener is optional; without it the quota treats the current selection count as zero and no
 * changes are reported.
 */
class PhotoListGroupDateAdapter(selectedChangeListener: SelectedPhotoChangeForAdapterListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Switches the selection cap to 45 and turns on the size, format and video checks in both tap
     * and select-all handling.
     */
    var isFromSharedAlbum = false
    /**
     * Last set handed to changeSelectedPhoto; setData reapplies it to fresh rows, and uses an
     * empty set while it is null.
     */
    var selectedPhotoIds:Collection<SimpleDriveFile>? = null

    val selectedChangeListener =selectedChangeListener


    /**
     * Rows are found by indexOf, so lookups depend on object equality, and a title must be
     * followed directly by exactly its items.size image rows.
     */
    val listData = mutableListOf<AbstractListItemObject>();
    /**
     * View type 0 means a title row; every other type inflates the square image cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_title, parent, false)
            TitleViewHolder(view)
        }else {
            val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_photo_square, parent, false)
            ImageViewHolder(view)
        }
    }

    /**
     * Syncing with the stored selection before notifyDataSetChanged brings each image row's flag
     * in line with that set without calling the listener.
     */
    fun setData(data: Collection<AbstractListItemObject>) {
        listData.clear()
        listData.addAll(data)
        changeSelectedPhoto(this.selectedPhotoIds?: emptySet())
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            // A row whose object does not match the holder's type is left unbound rather than
            // throwing.
            val titleObject = listData[position] as? ListTitleItemObject ?: return
            holder.update(titleObject)
        }else if (holder is ImageViewHolder) {
            val photoItem = listData[position] as? ListImageItemObject ?: return
            holder.update(photoItem)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Drives both onCreateViewHolder and the grid span lookup.
     */
    override fun getItemViewType(position: Int): Int {
        return listData[position].getItemType()
    }

    /**
     * isUserClick separates taps from syncs: only taps face the count cap and reach the listener,
     * while the shared-album checks hold for both. Unchecking is never blocked. Example: with 45
     * already selected in a shared album, checking another shows the toast and nothing changes.
     */
    fun changeItemSelected(isChecked: Boolean, index: Int, item: ListImageItemObject, isUserClick:Boolean) {
        if (isUserClick && isChecked) {
            val curCount = selectedChangeListener?.getAllSelectedCount() ?: 0

            if (curCount >= selectMaxCount) {
                CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_add_click, selectMaxCount))
                return
            }
        }
        // Each failed check shows its own toast and returns before the flag changes.
        if (isFromSharedAlbum && isChecked) {
            if (!sharedAlbumVideoEnable && (item.data.category == "video")) {
                CustomToast.showToast(ContextUtils.getContext().getString(R.string.all_file_cannot_upload))
                return
            }
            if (!checkFileSize(item)) {
                CustomToast.showToast(ContextUtils.getContext().getString(R.string.file_size_exceed_limit))
                return
            }
            if (!checkFileFormat(item)) {
                if (item.data.category == ("video")) {
                    CustomToast.showToast(ContextUtils.getContext().getString(R.string.video_format_exceed_limit))
                }else{
                    CustomToast.showToast(ContextUtils.getContext().getString(R.string.photo_format_exceed_limit))
                }
                return
            }
        }

        item.isSelected = isChecked
        // The header count is recomputed from the rows' flags, so the flag must be set before this
        // call.
        refreshTitleHolderView(item.titleObject)
        notifyItemChanged(index)

        // Syncs from changeSelectedPhoto stop here, so a selection pushed in from outside is not
        // echoed back to the listener.
        if (!isUserClick) {
            return
        }

        // The listener gets a one-element list, the same bulk form the select-all handler uses.
        val realData = SimpleDriveFile.transform(item.data)
        if (realData != null) {
            val tempList = listOf(realData)
            if (isChecked) {
                this.selectedChangeListener?.selectedPhoto(tempList)
            }else {
                this.selectedChangeListener?.unSelectedPhoto(tempList)
            }
        }

    }

    // 可上传至共享相册
    fun checkFileFormatValid(item: ListImageItemObject): Boolean {
        // Joins the three tests that changeItemSelected applies one by one, so the select-all loop
        // can skip a row with a single call.
        return this.checkFileFormat(item) && this.checkFileSize(item) && (this.sharedAlbumVideoEnable || item.data.category != "video")
    }

    // files must be smaller than 1 GiB
    fun checkFileSize(item: ListImageItemObject):Boolean {
        return item.data.size < 1073741824L
    }

    /**
     * Accepted if the declared MIME type, the content type or a type guessed from the file name
     * passes the shared-album filter.
     */
    fun checkFileFormat(item: ListImageItemObject):Boolean {
        return FileMimeTypeUtil.allowUploadToSharedAlbum(item.data.mimeType) || FileMimeTypeUtil.allowUploadToSharedAlbum(item.data.contentType) || FileMimeTypeUtil.allowUploadToSharedAlbum(FileMimeTypeUtil.getMimeType(item.data.name))
    }

    /**
     * Recomputed on each read, so changing isFromSharedAlbum takes effect at once.
     */
    val selectMaxCount:Int
        get() {
            return if (isFromSharedAlbum) 45 else 500
        }

    /**
     * Counts selected rows in the slots after the title, index+1 through index+items.size; a title
     * at 4 with 3 items checks rows 5 to 7. An empty group gives an empty range and a count of 0.
     */
    fun refreshTitleHolderView(titleObject: ListTitleItemObject?):Unit {
        if (titleObject == null) {
            return
        }
        val index = listData.indexOf(titleObject)
        if (index > -1) {
            var numOfSelected = 0
            for (i in index+1..index + titleObject.items.size) {
                if(listData[i].isSelected){
                    numOfSelected ++
                }
            }
            titleObject.numOfSelected = kotlin.math.min(numOfSelected, titleObject.items.size)
            notifyItemChanged(index)
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // Title rows take the full span so each date starts a new grid line; image rows take one
        // cell. Other layout managers keep their default spans.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 0) layoutManager.spanCount else 1
                }
            }
        }
    }


    /**
     * Runs each image row through changeItemSelected with isUserClick false, so neither the cap
     * nor the listener applies, but the shared-album checks can still refuse a row.
     */
    fun changeSelectedPhoto(selectedPhotoIds: Collection<SimpleDriveFile>) {
        this.selectedPhotoIds = selectedPhotoIds
        for ((index, collection) in (listData.withIndex())) {
            val realData = SimpleDriveFile.transform((collection as? ListImageItemObject)?.data)
            if (realData != null) {
                val isSelected = selectedPhotoIds.contains(realData)
                // True only when the row's flag differs from its membership in the set, so
                // unchanged rows cause no redraw.
                if(!collection.isSelected == isSelected) {
                    changeItemSelected(isSelected, index, collection as ListImageItemObject, false)
                }
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        val selectAll = view.findViewById<CommonIndicator>(R.id.selectAll)!!
        /**
         * The indicator shows empty for none, tick_border when all are selected and line for a
         * partial group.
         */
        fun update(item:ListTitleItemObject):Unit {
            tvTitle.setText(item.data)
            if(item.numOfSelected == 0) {
                selectAll.updateViewType("empty")
            }else if(item.isAllSelected()){
                selectAll.updateViewType("tick_border")
            }else {
                selectAll.updateViewType("line")
            }

            // If the whole group is selected, this clears it; otherwise it fills unselected rows
            // until the remaining quota runs out.
            selectAll.setOnClickWithTracking {
                val position = listData.indexOf(item)
                if (position > -1) {
                    var curSelectMaxCount =0;
                    // Free room across the whole selection; in a shared album with 40 selected it
                    // is 5. The numOfSelected preset below is later overwritten by
                    // refreshTitleHolderView.
                    val remainCount = selectMaxCount - (selectedChangeListener?.getAllSelectedCount() ?: 0)
                    val availableCount = remainCount + item.numOfSelected
                    var isSelected = !item.isAllSelected()
                    if (isSelected) {
                        item.numOfSelected = min(item.items.size, availableCount)
                    }else {
                        item.numOfSelected = 0
                    }
                    // Recorded during the loop so the warning toast shows only once.
                    var hasSomeWorningNotShare = "false"
                    val resultList = mutableListOf<SimpleDriveFile>()
                    for (index in position + 1..position + item.items.size) {
                        val itemData = listData[index]
                        // In a shared album, items that fail the upload checks are left unchanged
                        // and not reported. Videos also need the video gray flag to be on.
                        if (isFromSharedAlbum && itemData is ListImageItemObject && !checkFileFormatValid(itemData)) {
                            hasSomeWorningNotShare = "true"
                            continue
                        }
                        // Only rows going from unselected to selected use quota. With remainCount
                        // 2 and three unselected rows, the third raises the counter to 3, shows
                        // the toast and stops, so later rows keep their state.
                        if (isSelected && !itemData.isSelected) {
                            if (++curSelectMaxCount > remainCount) {
                                CustomToast.showToast(ContextUtils.getContext().getString(R.string.album_selected_count_add_click, selectMaxCount))
                                break
                            }
                        }
                        // Rows that were already selected are set again and still added to
                        // resultList, so the listener may receive files it already had.
                        itemData.isSelected = isSelected
                        val realData = SimpleDriveFile.transform((itemData as? ListImageItemObject)?.data)
                        if (realData != null) {
                            resultList.add(realData)
                        }
                    }
                    if (hasSomeWorningNotShare=="true") {
                        CustomToast.showToast(ContextUtils.getContext().getString(R.string.some_file_cannot_upload_title))
                    }
                    refreshTitleHolderView(item)
                    // Redraws the header and all of its group rows in one range.
                    notifyItemRangeChanged(position, item.items.size + 1)

                    // Empty when, for instance, every row in the group failed the shared-album
                    // checks.
                    if (resultList.isEmpty()) {
                        return@setOnClickWithTracking
                    }
                    if (isSelected) {
                        selectedChangeListener?.selectedPhoto(resultList)
                    }else {
                        selectedChangeListener?.unSelectedPhoto(resultList)
                    }
                }
            }
        }
    }


    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgPhoto = view.findViewById<ImageView>(R.id.imgPhoto)!!
        val tvVideoDuration = view.findViewById<TextView>(R.id.tvVideoDuration)!!
        val imgVideoDuration = view.findViewById<ImageView>(R.id.imgVideoDuration)!!
        val fgPhoto = view.findViewById<View>(R.id.fgPhoto)!!
        val imgSelected = view.findViewById<CommonIndicator>(R.id.imgSelected)!!

        /**
         * Every bind resets the thumbnail, duration badge and selection look, since holders are
         * reused.
         */
        fun update(photoItem: ListImageItemObject) {
            loadImage(photoItem)
            initDuration(photoItem)
            setSelectListener(photoItem)
        }

        private fun loadImage(photoItem: ListImageItemObject) {
            val glideRequest = GlideExt.buildGlideRequest(imgPhoto)
            // With no request, nothing is loaded and a reused view keeps its previous picture.
            if (glideRequest != null) {
                glideRequest.load(photoItem.data.getThumbnailUrlByType())
                        .into(imgPhoto)
            }
        }

        private fun initDuration(photoItem: ListImageItemObject) {
            // Both views are set in each branch so a cell reused from a video does not keep the
            // badge on a photo.
            if (photoItem.data is VideoFileObject) {
                tvVideoDuration.visibility = View.VISIBLE
                imgVideoDuration.visibility = View.VISIBLE
                val duration = (photoItem.data as VideoFileObject).duration
                tvVideoDuration.text = DateUtil.formatVideoTime(duration)
            } else {
                tvVideoDuration.visibility = View.GONE
                imgVideoDuration.visibility = View.GONE
            }
        }

        fun setSelectListener(photoItem: ListImageItemObject) {
            if (photoItem.isSelected) {
                fgPhoto.visibility = View.VISIBLE
                imgSelected.updateViewType("tick_border")
            } else {
                fgPhoto.visibility = View.GONE
                imgSelected.updateViewType("empty")
            }
            itemView.setOnClickWithTracking {
                // The position is looked up at click time rather than captured at bind, so a
                // shifted list still hits the right row; a row no longer in listData is ignored.
                val position = listData.indexOf(photoItem)
                if (position > -1) {
                    changeItemSelected(!photoItem.isSelected, position, photoItem, true)
                }
            }
        }
    }

    /**
     * Callbacks receive lists of converted files; getAllSelectedCount feeds the quota in both taps
     * and select-all.
     */
    interface SelectedPhotoChangeForAdapterListener {
        fun selectedPhoto(photoIds:Collection<SimpleDriveFile>):Unit
        fun unSelectedPhoto(photoIds:Collection<SimpleDriveFile>):Unit
        fun getAllSelectedCount():Int
    }

    /**
     * Only sets the flag; rows already on screen are not redrawn.
     */
    fun setIsFromSharedAlbum(isFromSharedAlbum:Boolean):Unit {
        this.isFromSharedAlbum = isFromSharedAlbum
    }

    /**
     * Read from GrayCenter on every access; when false, videos cannot be selected in a shared
     * album.
     */
    val sharedAlbumVideoEnable:Boolean
        get() {
            return GrayCenter.getBoolean("album", "shared-album-video-enable")
        }

}
