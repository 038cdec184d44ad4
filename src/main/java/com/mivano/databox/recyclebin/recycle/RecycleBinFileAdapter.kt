/*
 * Binds recycle-bin rows in a compact list style, picking a row layout for each file type and
 * passing each row to one of three helper holders. Folders go to the folder helper, images to the
 * image helper, and every other type to the unknown helper. The same routing is used when a row is
 * bound in convert and when it is recycled. Each adapter creates the three helpers once and reuses
 * them for all of its rows.
 */
package com.mivano.databox.recyclebin.recycle

import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.recyclebin.R

class RecycleBinFileAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    RecycleBinAdapter(viewModelStoreOwner) {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    /**
     * Property initializers run before the init block, so all three helpers exist when init sets
     * their flags. Each helper is built with the base adapter's mFinderPatternViewModel.
     */
    @JvmField
    val mFolderViewHolder: SimpleCompactListRecycleFolderViewHolder =
        SimpleCompactListRecycleFolderViewHolder(mFinderPatternViewModel)
    @JvmField
    val mImageViewHolder: SimpleCompactListRecycleImageViewHolder =
        SimpleCompactListRecycleImageViewHolder(mFinderPatternViewModel)

    @JvmField
    val mUnknownViewHolder: SimpleCompactListRecycleUnknownViewHolder =
        SimpleCompactListRecycleUnknownViewHolder(mFinderPatternViewModel)

    init {
        // Maps every FileTypeEnum value to the general compact item layout first, so any type
        // without its own registration still has a layout.
        FileTypeEnum.values().forEach {
            addItemType(it.value, R.layout.layout_document_simple_compact_list_item)
        }
        // Registered after the loop so FOLDER gets the folder layout; IMAGE is registered again
        // with the same general layout.
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_simple_compact_list_folder_item)
        addItemType(FileTypeEnum.IMAGE.value, R.layout.layout_document_simple_compact_list_item)

        mFolderViewHolder.isRefreshDownloadInfo = false
        mImageViewHolder.isRefreshDownloadInfo = false
        mUnknownViewHolder.isRefreshDownloadInfo = false

        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem) {
        // When InstrumentAPI.support reports a handler for this key, the call and its arguments go
        // to that handler and the rest of the method is skipped.
        if (InstrumentAPI.support(`$surgeonFlag`, "-1754142301")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1754142301", arrayOf(this,helper,documentItem))
            return
        }

        super.convert(helper, documentItem)
        // The base binding runs before the ll_select child is registered as clickable and the
        // type-specific helper fills the row.
        helper.addOnClickListener(R.id.ll_select)

        // Any type other than FOLDER or IMAGE, including those registered only by the loop in
        // init, falls through to the unknown helper.
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                mFolderViewHolder.convert(helper, documentItem, this)
            }
            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder.convert(helper, documentItem, this)
            }
            else -> {
                mUnknownViewHolder.convert(helper, documentItem, this)
            }
        }
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1418948042")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1418948042", arrayOf(this,helper))
            return
        }

        // Uses the same type routing as convert, so each row is released by the helper that bound
        // it.
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                mFolderViewHolder.onViewRecycled(helper)
            }
            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder.onViewRecycled(helper)
            }
            else -> {
                mUnknownViewHolder.onViewRecycled(helper)
            }
        }
    }

}
