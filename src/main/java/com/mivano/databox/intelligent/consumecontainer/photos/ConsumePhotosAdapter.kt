/*
 * Shows a flat list of photo-folder items as three kinds of rows: folder header, image, and
 * footer. getItemViewType picks the row kind from each item's class and returns it as an enum
 * ordinal. onCreateViewHolder turns that ordinal into a layout and holder, and onBindViewHolder
 * checks that the holder and the item match before updating. setData replaces the whole list.
 * Tapping an image opens the file preview, with every image in the list as the set to browse.
 */
package com.mivano.databox.intelligent.consumecontainer.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.intelligent.R
import com.mivano.databox.intelligent.consumecontainer.photos.model.AbsPhotosItem
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolder
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolderChild
import com.mivano.databox.intelligent.consumecontainer.photos.model.PhotoFolderMore
import com.mivano.databox.intelligent.consumecontainer.photos.viewholders.FolderFooterViewHolder
import com.mivano.databox.intelligent.consumecontainer.photos.viewholders.FolderHeaderViewHolder
import com.mivano.databox.intelligent.consumecontainer.photos.viewholders.ImageViewHolder

class ConsumePhotosAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these constants are the view-type ints, so getItemViewType and
     * onCreateViewHolder both depend on this order.
     */
    enum class ItemType {
        FolderHeader,
        Image,
        FolderFooter
    }

    /**
     * Callers can change this list directly, and nothing notifies the adapter when they do.
     */
    @JvmField
    val data = mutableListOf<AbsPhotosItem>()

    /**
     * Passing null clears the list. notifyDataSetChanged redraws every row.
     */
    fun setData(updateData: List<AbsPhotosItem>?) {
        data.clear()
        updateData?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return when(item) {
            is PhotoFolder -> ItemType.FolderHeader.ordinal
            is PhotoFolderChild -> ItemType.Image.ordinal
            else -> ItemType.FolderFooter.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.FolderHeader.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_consume_photos_folder_header, parent, false)
            FolderHeaderViewHolder(view)
        } else if (viewType == ItemType.Image.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_consume_photos_image, parent, false)
            ImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_consume_photos_folder_footer, parent, false)
            FolderFooterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is FolderHeaderViewHolder && item is PhotoFolder) {
            holder.update(item)
        }  else if (holder is ImageViewHolder && item is PhotoFolderChild) {
            holder.update(item.fileObject)
            // A new listener is set on each bind, so a recycled row always opens its current item.
            holder.itemView.setOnClickWithTracking {
                // The image list is built at tap time from all folders. For example, [Folder A,
                // img1, img2, More, Folder B, img3] gives [img1, img2, img3], and the tapped file
                // is passed to the preview separately.
                val list = data.filterIsInstance<PhotoFolderChild>().map { it.fileObject }
                val previewObject = PreviewObject.buildPreviewObject(item.fileObject, list, fromSourcePage = FileSourcePage.FILE)
                MainModuleApi.getInstance()?.nav2FilePreview(it.context, previewObject)
            }
        } else if (holder is FolderFooterViewHolder && item is PhotoFolderMore) {
            holder.update(item)
        }
    }
}
