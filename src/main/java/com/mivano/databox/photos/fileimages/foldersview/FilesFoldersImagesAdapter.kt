/*
 * Adds folder-based rows to the image grid: an AI row, a files header, placeholders for the empty
 * and hidden states, and, for each folder, a header and a footer. Any view type it does not know
 * goes to FileDriveImagesAdapter. Binding picks a holder by its type and falls back to the parent,
 * which handles title and image cells. Folder actions go to folderActionListener, while image and
 * title taps still go to the listener passed to the parent. The AI row's scroll position is saved
 * into aiScrollState on recycle and passed back on the next bind.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.R
import com.mivano.databox.photos.`object`.AiItemObject
import com.mivano.databox.photos.fileimages.FileDriveImagesAdapter
import com.mivano.databox.photos.fileimages.objects.ListFolderFooterItemObject
import com.mivano.databox.photos.fileimages.objects.ListFolderHeaderItemObject
import com.mivano.databox.photos.widgets.multiselection.MultiSelectionAdapter
import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * The folders view: the AI row, the files header, then each folder as a header, its latest images
 * and a footer leading to the rest of the folder.
 */
open class FilesFoldersImagesAdapter(
    listener: FileDriveImagesAdapter.IOnInteractionListener,
    val folderActionListener: OnFolderItemInteractionListener,
    gridSpanSize: Float
) : FileDriveImagesAdapter(listener, gridSpanSize) {

    /**
     * Gets folder-level actions. onMoveToAlbumClick receives the images that are shown, a total
     * count and the folder id. onHideFiles receives the flag that the files header reports.
     */
    interface OnFolderItemInteractionListener {
        fun onHideFolderBtnClick(headerItem: ListFolderHeaderItemObject)
        fun onFooterClick(footerItem: ListFolderFooterItemObject)
        fun onEmptyItemsCollection()
        fun onMoveToAlbumClick(items: List<FileObject>, itemsTotalCount: Int, folderId: String)
        fun onHideFiles(isVisible: Boolean)
    }

    /**
     * Scroll position of the horizontal AI row, kept while its holder is recycled.
     */
    private var aiScrollState: Parcelable? = null

    /**
     * The empty and hide placeholders use anonymous holders with no binding; their layout alone is
     * the content.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AbstractMultiSelectionItemObject.TYPE_FOLDER_HEADER ->
                FolderHeaderViewHolder(inflater.inflate(R.layout.item_album_file_images_folder_header, parent, false))
            AbstractMultiSelectionItemObject.TYPE_FOLDER_FOOTER ->
                FolderFooterViewHolder(inflater.inflate(R.layout.item_album_file_images_folder_footer, parent, false))
            AbstractMultiSelectionItemObject.TYPE_AI ->
                FileFolderAiItemViewHolder(fullWidth(inflater.inflate(R.layout.item_file_images_ai, parent, false)))
            AbstractMultiSelectionItemObject.TYPE_HEADER ->
                HeaderViewHolder(fullWidth(inflater.inflate(R.layout.item_album_file_header, parent, false)))
            AbstractMultiSelectionItemObject.TYPE_FILE_EMPTY ->
                object : RecyclerView.ViewHolder(fullWidth(inflater.inflate(R.layout.item_file_image_empty, parent, false))) {}
            AbstractMultiSelectionItemObject.TYPE_FILE_HIDE ->
                object : RecyclerView.ViewHolder(fullWidth(inflater.inflate(R.layout.item_file_image_hide, parent, false))) {}
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Placeholder holders fall through to super, which binds nothing for them, since they are
     * neither title nor image holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return
        val item = list[position]
        when (holder) {
            is FolderHeaderViewHolder -> (item as? ListFolderHeaderItemObject)?.let { holder.update(it, folderActionListener) }
            is FolderFooterViewHolder -> (item as? ListFolderFooterItemObject)?.let { holder.update(it) }
            is FileFolderAiItemViewHolder -> (item as? AiItemObject)?.let { holder.bind(it, aiScrollState) }
            is HeaderViewHolder -> holder.bind(mInSelectState, { changeIsSelectState(it) }, { folderActionListener.onHideFiles(it) })
            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * super runs first so the base cleanup happens whatever the holder type. Only one slot exists,
     * so each recycled AI holder overwrites the saved position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is FileFolderAiItemViewHolder) {
            holder.saveScrollState { aiScrollState = it }
        }
    }

    /**
     * Returns the same view, so it can wrap an inflate call in place.
     */
    private fun fullWidth(view: View): View {
        view.layoutParams = view.layoutParams.apply { width = getRecyclerWidth(view.context) }
        return view
    }

    /**
     * Open so a subclass can override update.
     */
    open inner class FolderHeaderViewHolder(view: View) : BaseTitleViewHolder(view) {
        val titleTv: TextView by lazy(FolderHeaderTitleTv(this))
        val subTitleTv: TextView by lazy(FolderHeaderSubTitleTv(this))
        val hideFolderBtn: View by lazy(FolderHeaderHideFolderBtn(this))
        val moveToAlbum: TextView by lazy(FolderHeaderMoveToAlbum(this))
        val selectAllCi: CommonIndicator by lazy(FolderHeaderSelectAllCi(this))

        init {
            // Created from a plain inflate in onCreateViewHolder, so the widening happens here
            // instead.
            fullWidth(view)
        }

        /**
         * In select state only the select-all indicator shows; outside it only the hide and move
         * buttons show.
         */
        open fun update(item: ListFolderHeaderItemObject, listener: OnFolderItemInteractionListener) {
            titleTv.text = item.title
            subTitleTv.text = subTitleTv.context.getString(R.string.from_x_folder, item.folderDescription)
            // Same rule as the grid title: all selected gives ALL, some gives PARTIAL_SET, none
            // gives NONE.
            val state = when {
                item.isAllItemsSelected() -> MultiSelectionAdapter.TitleToggleState.ALL
                item.selectedItemsCount > 0 -> MultiSelectionAdapter.TitleToggleState.PARTIAL_SET
                else -> MultiSelectionAdapter.TitleToggleState.NONE
            }
            // In select state the folder's images are picked with the indicator; otherwise the
            // folder can be hidden or moved to an album.
            selectAllCi.isVisible = mInSelectState
            hideFolderBtn.isVisible = !mInSelectState
            moveToAlbum.isVisible = !mInSelectState
            // Only ALL shows "tick"; a partial selection looks the same as none.
            selectAllCi.updateViewType(if (state == MultiSelectionAdapter.TitleToggleState.ALL) "tick" else "empty")
            selectAllCi.setOnClickWithTracking {
                // Uses the state from this bind, so a click passes the state as it was when the
                // row was last bound.
                onTitleSelectorClick(state, item)
            }
            hideFolderBtn.setOnClickWithTracking {
                listener.onHideFolderBtnClick(item)
            }
            moveToAlbum.setOnClickWithTracking {
                // The footer carries the folder's image count; a folder without one holds only
                // the images shown.
                val images = item.fileObjItems ?: emptyList()
                // Example: 6 images shown and a footer with numOfLeftItemsToLoad 40 sends 40; no
                // footer sends 6. A null fileObjItems sends an empty list, with a count of 0 or
                // the footer's value.
                listener.onMoveToAlbumClick(images, item.footerObject?.numOfLeftItemsToLoad ?: images.size, item.folderFileId)
            }
        }
    }

    /**
     * Footer row at the end of a folder. It shows numOfLeftItemsToLoad and reports taps to
     * folderActionListener.
     */
    inner class FolderFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentTv: TextView by lazy(FolderFooterContentTv(this))

        init {
            fullWidth(view)
        }

        fun update(item: ListFolderFooterItemObject) {
            contentTv.text = contentTv.context.getString(R.string.more_x_to_load, item.numOfLeftItemsToLoad)
            // The listener is replaced on each bind, so a tap always reports the item bound most
            // recently.
            itemView.setOnClickWithTracking {
                folderActionListener.onFooterClick(item)
            }
        }
    }
}
