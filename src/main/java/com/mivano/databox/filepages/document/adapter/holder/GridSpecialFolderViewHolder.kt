/*
 * Grid cell for special folders. It reduces the cell to the icon and, depending on updatedAt, the
 * info row. Size, download, more and select views all get false. The icon is a rounded Glide
 * thumbnail when the item has one, otherwise the object's icon resource. The selection-mode
 * refresh applies the same flags as the normal view whenever mDisableSelectMode is set.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.view.View
import android.widget.ImageView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GridSpecialFolderViewHolder : GridBaseViewHolder {

    constructor(): super(null)

    constructor(finderPatternViewModel: FinderPatternViewModel?): super(finderPatternViewModel)

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        // The base binding runs first, so the flags set after it take precedence.
        super.showNormalView(helper, documentItem)
        helper.setGone(R.id.file_downloading_info, false)
        // For example, an object with updatedAt 0 passes false here, like the download and more
        // views.
        helper.setGone(R.id.ll_file_info, documentItem.fileObject.updatedAt != 0L)
        helper.setGone(R.id.dt_file_more, false)
        helper.setGone(R.id.icon_select_all, false)
    }
    override fun refreshFileSize(
        helper: BaseViewHolder,
        item: DocumentItem
    ) {
        //文件大小相关的都不显示
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }

    override fun refreshIcon(
        helper: BaseViewHolder,
        item: DocumentItem,
        imageView: ImageView
    ) {

        // The cover view belongs to ordinary folder cells and is kept gone so it never shows over
        // a special folder icon.
        helper.getView<ImageView>(R.id.img_folder_content).visibility = View.GONE

        val fileObject = item.fileObject

        // The same resource serves as placeholder, error image and thumbnail-less icon.
        val iconResId = fileObject.iconResId
        helper.itemView.context.apply {
            if (!item.thumbnail.isNullOrEmpty()) {
                // The chain is null-safe. If no request can be built, nothing is loaded and the
                // img view is not updated.
                GlideExt.buildGlideRequest(helper)
                    ?.load(item.thumbnail)
                    ?.placeholder(iconResId)
                    ?.error(iconResId)
                    ?.transform(RoundedCorners(dp2px(4f)))
                    ?.into(imageView)
            } else {
                helper.setImageResource(R.id.img, iconResId)
            }
        }
    }

    override fun refreshSelectedModeView(
        helper: BaseViewHolder,
        item: DocumentItem,
        isDownloaded: Boolean?
    ) {
        // This branch uses the same flags as showNormalView, so the cell looks the same in
        // selection mode.
        if (mDisableSelectMode) {
            helper.setGone(R.id.ll_file_info, item.fileObject.updatedAt != 0L)
            helper.setGone(R.id.file_item_downloaded, false)
            helper.setGone(R.id.file_downloading_info, false)
            helper.setGone(R.id.file_downloading, false)
            helper.setGone(R.id.dt_file_more, false)
            //编辑模式下，所有的都不可选中
            helper.setGone(R.id.icon_select_all, false)
        } else {
            super.refreshSelectedModeView(helper, item, isDownloaded)
        }
    }

    @JvmField
    val mDisableSelectMode = true
}
