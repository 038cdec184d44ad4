/*
 * Binds compact-list rows for special folders by overriding the base holder's hooks for the tag,
 * icon, file size, normal view and selection mode. The tag and the extra action are read from the
 * item's SpecialFolderFileObject, so items with any other object type get neither. The file size
 * and its separator dot are hidden in every case. The update-time block appears only when
 * updatedAt is non-zero. While mDisableSelectMode is set, selection mode hides the download, more
 * and select controls instead of running the base selection logic.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.content.Context
import android.widget.ImageView
import com.mivano.common.fileobject.SpecialFolderTypeEnum
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.SpecialFolderFileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.dp2px
import com.mivano.pantransfer.util.BackUpSetting
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SimpleCompactListSpecialFolderViewHolder : SimpleCompactListBaseViewHolder {

    /**
     * Read by refreshSelectedModeView to choose between hiding the selection-related views and the
     * base selection behaviour.
     */
    @JvmField
    val mDisableSelectMode = true // 是否不能选择，专门给特殊文件夹UI用的开关 判断是否在选择模式下,是否隐藏多选项 boolean

    constructor() : super(null) {
    }

    constructor(
        finderPatternViewModel: FinderPatternViewModel?
    ) : super(finderPatternViewModel) {
    }

    override fun setFileTag(
        documentItem: DocumentItem?,
        holder: BaseViewHolder
    ) {
        // A null item, or an object that is not a SpecialFolderFileObject, gives a null tag, which
        // takes the hidden branch below.
        val folderObject: SpecialFolderFileObject? = documentItem?.fileObject as? SpecialFolderFileObject
        val tag: CharSequence? = folderObject?.tag

        if (tag.isNullOrEmpty()) {
            holder.setGone(R.id.tv_file_tag, false)
        } else {
            holder.setGone(R.id.tv_file_tag, true)
            holder.setText(R.id.tv_file_tag, tag)

        }
        // 相册类特殊文件夹在未允许自动备份时展示额外操作入口
        val typedFolder: SpecialFolderFileObject? = documentItem?.fileObject as? SpecialFolderFileObject
        // Registering tv_extra_action as a child click target routes taps on it to the adapter's
        // listener. view_space is shown or hidden together with the action.
        if (typedFolder?.getSpecialFolderObjectType() == SpecialFolderTypeEnum.ALBUM.type
                && !BackUpSetting.isAllowAutoBackup(AppContext.get())
        ) {
            holder.setGone(R.id.view_space, true)
            holder.setGone(R.id.tv_extra_action, true)
            holder.addOnClickListener(R.id.tv_extra_action)
        } else {
            holder.setGone(R.id.view_space, false)
            holder.setGone(R.id.tv_extra_action, false)
        }
    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        val typeRes: Int = item.fileObject.getIconResId()
        val context: Context = helper.itemView.context
        // Without a thumbnail, the type icon is set directly. Otherwise Glide loads the thumbnail
        // and falls back to the same icon while loading or on error.
        if (item.thumbnail.isNullOrEmpty()) {
            helper.setImageResource(R.id.img, typeRes)
        } else {
            // Corner radius of 4 dp, converted to pixels for the RoundedCorners transform.
            val iconSize = dp2px(context, 4f);
            GlideExt.buildGlideRequest(helper)
                ?.load(item.thumbnail)
                ?.placeholder(typeRes)
                ?.error(typeRes)
                ?.transform(RoundedCorners(iconSize))
                ?.into(imageView)

        }

    }

    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        super.showNormalView(helper, documentItem)
        helper.setGone(R.id.file_downloading_info, false)
        //如果文件更新时间为0，则不展示文件更新时间。
        helper.setGone(R.id.ll_file_info, documentItem.fileObject.updatedAt != 0L)
        helper.setGone(R.id.file_more, false)
    }

    override fun refreshSelectedModeView(
        helper: BaseViewHolder,
        item: DocumentItem,
        isDownloaded: Boolean
    ) {

        if (mDisableSelectMode) {
            // Same update-time rule as showNormalView: updatedAt 0 hides ll_file_info, and any
            // other value shows it.
            helper.setGone(
                R.id.ll_file_info,
                item.fileObject.updatedAt != 0L
            )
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
