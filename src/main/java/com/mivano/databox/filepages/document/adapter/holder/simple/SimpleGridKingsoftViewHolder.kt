/*
 * Chooses the grid item's icon for the KDOC, KXLS and KPPT file types by comparing the file
 * object's type value with the matching FileTypeEnum values, and sets it on R.id.img through the
 * helper; all other grid behaviour comes from SimpleGridBaseViewHolder.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.ImageView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 使用简单 Grid Item 的金山文件 ViewHolder
 *
 */
public class SimpleGridKingsoftViewHolder : SimpleGridBaseViewHolder {

    public constructor() : this(null)

    public constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        // The three types are tested in order; a type value matching none of them leaves R.id.img
        // as it was before this call.
        if (item.fileObject.fileTypeValue == FileTypeEnum.KDOC.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_doc)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.KXLS.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_xls)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.KPPT.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_ppt)
        }
    }

}
