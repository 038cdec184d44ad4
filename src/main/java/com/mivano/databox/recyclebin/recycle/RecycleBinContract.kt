/*
 * Declares the view and presenter roles of the recycle bin screens. The presenter takes item taps,
 * selection, restore, delete and clear requests, and it drives the view through the loading,
 * error, empty, title and selection-mode callbacks. ContainerView adds nothing to BaseView and
 * only fixes its presenter type.
 */
package com.mivano.databox.recyclebin.recycle

import androidx.fragment.app.FragmentActivity

import com.mivano.common.activity.BasePresenter
import com.mivano.common.activity.BaseView
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * 类描述：回收站Contract
 */
interface RecycleBinContract {

    interface ContainerView : BaseView<Presenter>

    interface View : BaseView<Presenter> {
        /**
         * Reports the current selection, whether every item is selected, and the folder being
         * browsed.
         */
        fun triggerSelectedFileChangeCallback(selectedFileList: List<DocumentItem>, isSelectAll: Boolean, currentFolderFileObject: FileObject)
        fun exitDocSelect()
        fun enterSelectMode()
        fun showItemMoreActionSheet(position: Int, model: DocumentItem?)
        fun showLoadingView()
        fun updateErrorView(errorTitle: String, subTitle: String? = null)
        fun showErrorView()
        fun updateTitle(title: String?)
        fun showEmptyView(needShow: Boolean)
        /**
         * Receives the total number of restore attempts and how many of them failed.
         */
        fun fileRestoreResultToast(restoreTotalSize: Int, restoreErrorSize: Int)
        fun activity(): FragmentActivity?
        fun setEnableRefresh(enableRefresh: Boolean)
        fun setRefreshing(isRefreshing: Boolean)
    }

    interface Presenter : BasePresenter {
        fun selectedFileObject(adapter: BaseQuickAdapter<*, *>?, position: Int)
        fun previewFile(adapter: BaseQuickAdapter<*, *>?, position: Int)
        fun refreshItemView(fileObject: DocumentItem?)
        /**
         * Suspending, so callers must invoke it from a coroutine.
         */
        suspend fun handleRefresh()
        fun handleFileRestore()
        fun handleFileAllRestore()
        fun handleFileDeleted()
        fun handleFileClear(tabIndex: Int)
        fun isSelectAll(): Boolean
        fun selectAll()
        fun cancelSelectAll()
    }

}
