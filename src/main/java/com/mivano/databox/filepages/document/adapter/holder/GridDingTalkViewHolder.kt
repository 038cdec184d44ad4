/*
 * Grid cell for DingTalk file types: it keeps GridBaseViewHolder's binding and overrides two
 * hooks, picking an icon drawable by file type and replacing the file-size step with fixed
 * visibility calls.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.ImageView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class GridDingTalkViewHolder(finderPatternViewModel: FinderPatternViewModel?) : GridBaseViewHolder(finderPatternViewModel) {
    /**
     * Compares fileTypeValue with seven FileTypeEnum values in order and sets the matching
     * DingTalk drawable on R.id.img; for example an AXLS value passes the AFORM, AWBD and AMIND
     * checks and gets file_icon_dingtalk_axls, while a value matching none sets nothing, so the
     * view keeps its current image.
     */
    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView) {
        if (item.fileObject.fileTypeValue == FileTypeEnum.AFORM.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_aform)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.AWBD.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_awbd)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.AMIND.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_amind)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.AXLS.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_axls)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.ADOC.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_adoc)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.APPT.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_appt)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.ABLE.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_able)
        }
    }

    /**
     * Like the compact DingTalk row, it ignores item and passes false to setGone for both the size
     * dot and the size text.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }
}
