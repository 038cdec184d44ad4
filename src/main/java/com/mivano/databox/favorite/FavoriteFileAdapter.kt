/*
 * Binds favorite files as compact list rows by item type. Init registers a layout for each
 * FileTypeEnum value and builds three shared binding helpers from the inherited
 * mFinderPatternViewModel. convert and onViewRecycled then send each row to the folder, image or
 * unknown helper according to its view type, so binding and recycling for a row go to the same
 * helper.
 */
package com.mivano.databox.favorite

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListFolderViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListImageViewHolder
import com.mivano.databox.filepages.document.adapter.holder.simple.SimpleCompactListUnknownViewHolder

class FavoriteFileAdapter(viewModelStoreOwner: ViewModelStoreOwner) : FavoriteAdapter(
    viewModelStoreOwner
) {

    @JvmField
    val mFolderViewHolder: SimpleCompactListFolderViewHolder
    @JvmField
    val mImageViewHolder: SimpleCompactListImageViewHolder
    @JvmField
    val mUnknownViewHolder: SimpleCompactListUnknownViewHolder

    init {
        // Every type first gets the generic compact layout; FOLDER and IMAGE are registered again
        // after the loop, FOLDER with its folder layout and IMAGE with the same generic one.
        for (type in FileTypeEnum.values()) {
            addItemType(
                type.value,
                R.layout.layout_document_simple_compact_list_item
            )
        }
        addItemType(
            FileTypeEnum.FOLDER.value,
            R.layout.layout_document_simple_compact_list_folder_item
        )
        addItemType(
            FileTypeEnum.IMAGE.value,
            R.layout.layout_document_simple_compact_list_item
        )

        mFolderViewHolder =
            SimpleCompactListFolderViewHolder(mFinderPatternViewModel)
        mImageViewHolder =
            SimpleCompactListImageViewHolder(mFinderPatternViewModel)
        mUnknownViewHolder =
            SimpleCompactListUnknownViewHolder(mFinderPatternViewModel)

        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem) {
        // Base binding runs first, then the select area is wired for clicks, then the
        // type-specific helper fills in the row; any type value other than FOLDER or IMAGE goes to
        // the unknown helper.
        super.convert(helper, documentItem)
        helper.addOnClickListener(R.id.ll_select)
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> mFolderViewHolder.convert(helper, documentItem, this)
            FileTypeEnum.IMAGE.value -> mImageViewHolder.convert(helper, documentItem, this)
            else -> mUnknownViewHolder.convert(helper, documentItem, this)
        }
    }

    /**
     * Uses the same type split as convert, so cleanup reaches the helper that bound the row.
     */
    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> mFolderViewHolder.onViewRecycled(helper)
            FileTypeEnum.IMAGE.value -> mImageViewHolder.onViewRecycled(helper)
            else -> mUnknownViewHolder.onViewRecycled(helper)
        }
    }

}
