/*
 * Row holder that gives seven file type values their own drawable and replaces the base size
 * display with fixed setGone calls. Neither override calls the base implementation.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.ImageView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

open class ListDingTalkViewHolder : ListBaseViewHolder {
    constructor() : super()
    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        // The match is on the raw type value; any other value sets nothing, so R.id.img keeps
        // whatever image the row already had.
        when (item.fileObject.fileTypeValue) {
            FileTypeEnum.AFORM.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_aform)
            FileTypeEnum.AWBD.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_awbd)
            FileTypeEnum.AMIND.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_amind)
            FileTypeEnum.AXLS.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_axls)
            FileTypeEnum.ADOC.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_adoc)
            FileTypeEnum.APPT.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_appt)
            FileTypeEnum.ABLE.value -> helper.setImageResource(R.id.img, R.drawable.file_icon_dingtalk_able)
        }
    }

    /**
     * The size dot and the size text get the same fixed false flag whatever the item.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }
}
