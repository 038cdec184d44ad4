/*
 * Recent-files picker view model that caps selection at maxCount. Clicks on folders open them in a
 * coroutine, and clicks on files go through the capped selectFileObject. selectAll marks only the
 * first maxCount items. All three overrides read or rebuild the parent's mSelectedFileObjects.
 */
package com.mivano.databox.filepages.document.recent.recentselector

import androidx.lifecycle.viewModelScope
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.recent.recentuse.RecentUseFileListViewModel
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import kotlinx.coroutines.launch

/**
 * 最近使用 选择器 viewModel
 * 可以限制最大选文件数
 */
class RecentFileSelectorViewModel: RecentUseFileListViewModel() {

    /**
     * Read on every select call, so changing it applies to later clicks and selectAll.
     */
    var maxCount = 99 // 默认最大可以选中 99个文件

    /**
     * Once mSelectedFileObjects holds maxCount items, a click on an unselected item shows a toast and
     * never reaches super.
     */
    override fun selectFileObject(itemList: List<*>, position: Int){
        // 超出最大数量
        if (mSelectedFileObjects.size >= maxCount && (itemList[position] as? DocumentItem)?.isSelected != true) {
            // Already selected items skip this branch, so they still reach super at the cap.
            val message = AppContext.get().getString(R.string.max_select_count_tips, maxCount)
            CustomToast.showToast(message)
            return
        }

        super.selectFileObject(itemList, position)
    }

    // 处理RecyclerView item点击事件
    override fun handleRecycleViewItemClickEvent(itemList: List<*>, position: Int){
        // Rows that are not DocumentItem are ignored.
        val documentItem: DocumentItem = itemList[position] as? DocumentItem ?: return
        if (documentItem.isFolder()) {
            viewModelScope.launch {
                // 点击文件夹进入
                enterFolder(documentItem.fileObject)
            }
        } else {
            // 点击内容勾选选中
            selectFileObject(itemList, position)
        }
    }

    override fun selectAll(itemList: List<*>) {
        itemList?: return
        mIsSelectAll = true
        // Cleared first so the list holds only the items chosen below.
        mSelectedFileObjects.clear()
        // With maxCount 99 and 150 items, maxIndex is 99: items 99 to 149 are unselected and items
        // 0 to 98 are selected. With 10 items, only the second loop runs.
        val maxIndex = maxCount.coerceAtMost(itemList.size)
        for (i in maxIndex until itemList.size) {
            (itemList[i] as? DocumentItem)?.isSelected = false
        }
        for(i in 0 until maxIndex){
            val selectedFileObject = itemList[i] as DocumentItem
            selectedFileObject.isSelected = true
            mSelectedFileObjects.add(selectedFileObject)
        }
        // Runs once mSelectedFileObjects has been rebuilt.
        updateMultiSelectedStatus()
    }

}
