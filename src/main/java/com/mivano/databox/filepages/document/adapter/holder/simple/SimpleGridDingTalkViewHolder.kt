/*
 * Grid holder for a set of online document types. It picks a dedicated drawable for the icon from
 * the file type value and hides the file size along with its separator dot. All other grid
 * behaviour comes from SimpleGridBaseViewHolder.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.ImageView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class SimpleGridDingTalkViewHolder : SimpleGridBaseViewHolder {


    constructor() : super(null) {
    }

    constructor(
        finderPatternViewModel: FinderPatternViewModel?
    ) : super(finderPatternViewModel) {
    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        // The type value is compared against seven FileTypeEnum values in turn. A type outside
        // that set matches no branch, so this method leaves the image unchanged. The imageView
        // argument is not used, because the icon is set by id on the holder.
        if (item.fileObject.getFileTypeValue() == FileTypeEnum.AFORM.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_aform)
        } else if (item.fileObject.getFileTypeValue() == FileTypeEnum.AWBD.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_awbd)
        } else if (item.fileObject.getFileTypeValue() == FileTypeEnum.AMIND.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_amind)
        } else if (item.fileObject.getFileTypeValue() == FileTypeEnum.AXLS.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_axls)
        } else if (item.fileObject.getFileTypeValue() == FileTypeEnum.ADOC.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_adoc)
        } else if (item.fileObject.getFileTypeValue() == FileTypeEnum.APPT.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_appt)
        } else if (item.fileObject.getFileTypeValue() == FileTypeEnum.ABLE.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_able)
        }

    }

    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        // The size text and its separator dot are hidden together.
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }
}
