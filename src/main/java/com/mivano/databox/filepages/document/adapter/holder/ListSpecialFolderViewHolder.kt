/*
 * Row holder for special folders that shows a thumbnail when there is one and the type icon
 * otherwise. It replaces the base holder's size, download, more-button and select-all handling
 * with fixed setGone calls. showNormalView runs the base binding first and then overrides those
 * views, so the call order matters.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.ImageView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

open class ListSpecialFolderViewHolder : ListBaseViewHolder {
    /**
     * This is a val set to true, so refreshSelectedModeView takes its first branch in this class.
     */
    @JvmField
    val mDisableSelectMode: Boolean = true

    constructor() : super()
    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView) {
        val iconResId = item.fileObject.iconResId
        val context = helper.itemView.context
        // A null or empty thumbnail uses the static icon. Otherwise Glide loads the thumbnail with
        // the icon as placeholder and error image, rounding the corners by 4dp converted to
        // pixels. If buildGlideRequest returns null, the safe calls load nothing.
        if (item.thumbnail.isNullOrEmpty()){
            helper.setImageResource(R.id.img, iconResId)
        }else{
            GlideExt.buildGlideRequest(helper)?.load(item.thumbnail)
                    ?.placeholder(iconResId)
                    ?.error(iconResId)
                    ?.transform(RoundedCorners(context.dp2px(4f)))
                    ?.into(imageView)
        }
    }

    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        // The base binding runs first so the setGone calls below override what it set.
        super.showNormalView(helper, documentItem)
        helper.setGone(R.id.file_downloading_info, false)
        // The file info flag follows whether updatedAt is nonzero, the same rule used in
        // refreshSelectedModeView.
        helper.setGone(R.id.ll_file_info, documentItem.fileObject.updatedAt != 0L)
        helper.setGone(R.id.dt_file_more, false)
        helper.setGone(R.id.icon_select_all, false)
    }

    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {
        if (mDisableSelectMode) {
            helper.setGone(R.id.ll_file_info, item.fileObject.updatedAt != 0L)
            helper.setGone(R.id.file_item_downloaded, false)
            helper.setGone(R.id.file_downloading_info, false)
            helper.setGone(R.id.file_downloading, false)
            helper.setGone(R.id.dt_file_more, false)
            helper.setGone(R.id.icon_select_all, false)
        } else {
            super.refreshSelectedModeView(helper, item, isDownloaded)
        }
    }
}
