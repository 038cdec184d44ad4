/*
 * List adapter for clean-up rows in which every FileTypeEnum value maps to the same row layout, so
 * all file types render alike. Binding and recycling go through one BaseFileCleanUpViewHolder,
 * built from the parent's mFinderPatternViewModel. convert registers click listeners for the size
 * text, select area and row root before delegating, so the fragment's item click handler receives
 * those view ids.
 */
package com.mivano.databox.recyclebin.cleanup.base

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.base.SimpleBaseFileListAdapter
import com.mivano.databox.recyclebin.R

class BaseFileCleanUpAdapter(
    viewModelStoreOwner: ViewModelStoreOwner,
    disableFileMoreAction: Boolean = false
) : SimpleBaseFileListAdapter(viewModelStoreOwner, disableFileMoreAction) {

    /**
     * One holder instance serves every row; each convert and onViewRecycled call hands it the
     * row's BaseViewHolder.
     */
    private val mBaseFileCleanUpViewHolder: BaseFileCleanUpViewHolder

    init {
        FileTypeEnum.values().forEach {
            addItemType(it.value, R.layout.item_file_clean_up_common_list)
        }
        mBaseFileCleanUpViewHolder = BaseFileCleanUpViewHolder(mFinderPatternViewModel)
        mBaseFileCleanUpViewHolder.isRefreshDownloadInfo = false
        setLoadMoreView(SimpleLoadMoreView())
        setBlankFooterView()
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem?) {
        // The fragment's handleItemClickEvent tells these ids apart: tv_file_size can open a file
        // list instead of toggling selection.
        helper.addOnClickListener(
            R.id.tv_file_size,
            R.id.ll_select,
            R.id.root
        )
        mBaseFileCleanUpViewHolder.convert(helper, documentItem, this)
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        mBaseFileCleanUpViewHolder.onViewRecycled(helper)
    }
}
