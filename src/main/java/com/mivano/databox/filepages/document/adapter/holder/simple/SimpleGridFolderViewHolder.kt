/*
 * Grid holder for folders that keeps the base grid behaviour and changes only how the cover is
 * drawn.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.ImageView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridFolderCoverHelper
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class SimpleGridFolderViewHolder : SimpleGridBaseViewHolder {


    constructor() : super(null) {
    }

    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {
    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        // GridFolderCoverHelper draws the cover from the holder and item alone, so the imageView
        // argument is ignored.
        GridFolderCoverHelper.refreshGridFolderCover(helper, item)
    }

}
