/*
 * Grid holder for special folders. It shows the folder's tag, a cover image loaded by Glide with 4
 * dp rounded corners (or the type icon when there is no cover), and it turns off the content
 * image, size, download and more controls. Because mDisableSelectMode is fixed to true, the
 * selection-mode refresh repeats this reduced layout instead of the base selection UI.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.view.View
import android.widget.ImageView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 使用简单 Grid Item 的特殊文件夹 ViewHolder
 *
 */
public class SimpleGridSpecialFolderViewHolder : SimpleGridBaseViewHolder {

    public constructor() : this(null)

    public constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    /*
    设置特殊文件夹标签
     */
    override fun setFileTag(documentItem: DocumentItem?, holder: BaseViewHolder) {
        // The safe cast returns a null tag for a null item or for any other file object type, and
        // that is handled like an empty tag.
        val tag = (documentItem?.fileObject as? SpecialFolderFileObject)?.tag
        if (tag.isNullOrEmpty()) {
            holder.setGone(R.id.tv_file_tag, false)
        } else {
            // The tag view gets true only here, together with its text, so an empty tag never
            // leaves old text showing.
            holder.setGone(R.id.tv_file_tag, true)
            holder.setText(R.id.tv_file_tag, tag)
        }

    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        if (imageView == null) return
        //内容图标不要显示
        val contentImageView: ImageView = helper.getView(R.id.img_folder_content)
        // Hidden on every bind, whether or not a cover image exists.
        contentImageView.visibility = View.GONE

        val fileObject = item.fileObject
        val iconResId = fileObject.iconResId
        val context = helper.itemView.context

        //展示封面图片
        val thumbnail = item.thumbnail
        // With no cover, the type icon is set directly; otherwise the same icon serves as both the
        // placeholder and the error image for the Glide load.
        if (thumbnail.isNullOrEmpty()) {
            helper.setImageResource(R.id.img, iconResId)
        } else {
            GlideExt.buildGlideRequest(helper)?.load(item.thumbnail)
                ?.placeholder(iconResId)
                ?.error(iconResId)
                ?.transform(RoundedCorners(context.dp2px(4f)))
                ?.into(imageView)
        }
    }

    //隐藏更多和下载信息
    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        // The base view is set up first, and the lines below then override its settings for
        // download info, file info and the more button.
        super.showNormalView(helper, documentItem)
        helper.setGone(R.id.file_downloading_info, false)
        // The file-info row gets true only when updatedAt is nonzero, which is the same rule used
        // in selection mode below.
        helper.setGone(R.id.ll_file_info, documentItem.fileObject.updatedAt != 0L)
        helper.setGone(R.id.file_more, false)
    }

    //隐藏大小和时间分割线
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        // Both the separator dot and the size text are turned off for every item, whatever its
        // size.
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }

    @JvmField
    val mDisableSelectMode: Boolean = true

    override fun refreshSelectedModeView(
        helper: BaseViewHolder,
        item: DocumentItem,
        isDownloaded: Boolean
    ) {
        // With the flag set, selection mode shows the same reduced layout as showNormalView and
        // also turns off the downloaded and downloading markers.
        if (mDisableSelectMode) {
            helper.setGone(R.id.ll_file_info, item.fileObject.updatedAt != 0L)
            helper.setGone(R.id.file_item_downloaded, false)
            helper.setGone(R.id.file_downloading_info, false)
            helper.setGone(R.id.file_downloading, false)
            helper.setGone(R.id.file_more, false)
        } else {
            super.refreshSelectedModeView(helper, item, isDownloaded)
        }
    }


}
