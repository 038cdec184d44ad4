/*
 * Grid cell for the three office file types it checks. The type value selects the icon drawn into
 * the img view.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.ImageView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class GridKingsoftViewHolder(finderPatternViewModel: FinderPatternViewModel?) :
    GridBaseViewHolder(finderPatternViewModel) {
    override fun refreshIcon(
        helper: BaseViewHolder,
        item: DocumentItem,
        imageView: ImageView
    ) {
        // The type value is compared with each enum's value in turn. For any other value no branch
        // runs, and the img view is left as it was.
        if (item.fileObject.fileTypeValue == FileTypeEnum.KDOC.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_doc)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.KXLS.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_xls)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.KPPT.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_ppt)
        }
    }
}
