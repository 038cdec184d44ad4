/*
 * Grid cell for folders. It draws the icon through GridFolderCoverHelper and leaves the rest of
 * the cell to GridBaseViewHolder.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.ImageView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

open class GridFolderViewHolder : GridBaseViewHolder {

    /**
     * The no-argument form passes a null view model to the base class.
     */
    constructor(): super(null)

    constructor(finderPatternViewModel: FinderPatternViewModel?): super(finderPatternViewModel)

    override fun refreshIcon(
        helper: BaseViewHolder,
        item: DocumentItem,
        imageView: ImageView
    ) {
        GridFolderCoverHelper.refreshGridFolderCover(helper, item)
    }
}
