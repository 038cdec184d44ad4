/*
 * Browses the folders of the drive given by currentDriveId and reports every load through
 * loadResultLiveData. refreshListData reloads the folder held in mCurrentFolderId and replaces the
 * list, and loadMoreListData appends the next page to it. Tapping a folder via
 * handleItemTouchEvent caches it in DocumentListCache, makes it current and refreshes. An id
 * passed to updateNewFolderId before a refresh makes that refresh open the matching folder once it
 * appears in the results.
 */
package com.mivano.databox.filepages.document.move

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.common.util.Callback
import com.mivano.common.util.CollectionUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.sealedlivedata.LoadResult
import com.mivano.databox.filepages.document.manager.DocumentListCache
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.widgets.CustomToast
import java.util.ArrayList

/**
 *  Description: 跨空间移动、复制相关 ViewModel
 */
internal class MultiDriveDocumentMoveViewModel(private val currentDriveId: String) : ViewModel() {
    // 准备接管加载结果，表示此次加载的结果;
    private val mLoadResultLiveData: MutableLiveData<LoadResult> = MutableLiveData<LoadResult>()
    val loadResultLiveData: LiveData<LoadResult>
        get() = mLoadResultLiveData
    /**
     * Read only by tryOpenNewFolder, which clears it on the next successful refresh whether or not
     * the folder is found.
     */
    private var newFolderId: String? = null
    fun updateNewFolderId(fileId: String?) {
        newFolderId = fileId
    }

    /**
     * 当前列表数据
     */
    private var mCurrentList: MutableList<DocumentItem> = ArrayList()
    val currentList: List<DocumentItem>
        get() = mCurrentList

    /**
     * Starts as "root", so a refresh before any navigation lists that folder id.
     */
    private var mCurrentFolderId: String = "root"
    val currentFolderId: String
        get() = mCurrentFolderId

    fun updateCurrentFolderId(fileId: String?) {
        // A null or empty id leaves the current folder unchanged, so the following refresh reloads
        // the same folder.
        if (!fileId.isNullOrEmpty()) {
            mCurrentFolderId = fileId
        }
    }

    /*刷新列表*/
    fun refreshListData() {
        // INIT is posted first, and the callbacks later replace it with LOADING, a result list,
        // EMPTY or an error.
        mLoadResultLiveData.value = LoadResult.NoDataStatus.INIT
        DocumentManager.getInstance().refresh(true, mCurrentFolderId, currentDriveId, callback = object : Callback<DocumentObject>{
            override fun onSuccess(documentObject: DocumentObject) {
                val documentItemList = documentObject.items
                mCurrentList.clear()
                mCurrentList = documentItemList
                mLoadResultLiveData.value = LoadResult.LoadMoreStatus(mCurrentList)
                // Runs after LoadMoreStatus is posted, so for an empty result EMPTY is the last
                // value observers get.
                tryOpenNewFolder(documentItemList)
            }

            override fun onException(code: String?, reason: String?) {
                // A null code or reason is passed on as an empty string.
                mLoadResultLiveData.value = LoadResult.LoadErrorStatus(code ?: "", reason ?: "")
            }

            override fun onProgress(fileModels: DocumentObject, i: Int) {
                mLoadResultLiveData.value = LoadResult.NoDataStatus.LOADING
            }
        })
    }

    // 自动进入刚创建的文件夹
    private fun tryOpenNewFolder(documentItemList: List<DocumentItem>) {
        val folderId: String? = newFolderId
        // Cleared before use, so the id is tried on one refresh only, and the refresh started by
        // opening that folder does not open it again.
        newFolderId = null
        if (CollectionUtil.isEmpty(documentItemList)) {
            mLoadResultLiveData.value = LoadResult.NoDataStatus.EMPTY
        } else if (folderId != null) {
            val item: DocumentItem? = CollectionUtil.firstOrNull(documentItemList
            ) { item: DocumentItem? -> folderId == item?.getFileId() }
            if (item != null) {
                // Takes the same path as a tap, which caches the folder, makes it current and
                // starts another refresh.
                handleItemTouchEvent(item.getFileObject())
            }
        }
    }

    /**
     * 点击事件
     */
    fun handleItemTouchEvent(fileObject: FileObject) {
        // Files are ignored, so only folders change the listing.
        if (fileObject.isFolder) {
            DocumentListCache.putCacheOfCorrespond(fileObject)
            updateCurrentFolderId(fileObject.fileId)
            refreshListData()
        }
    }

    /*加载更多*/
    fun loadMoreListData() {
        DocumentManager.getInstance().loadMore(mCurrentFolderId, currentDriveId, callback = object : Callback<DocumentObject>{
            override fun onSuccess(documentObject: DocumentObject) {
                // A null page adds nothing, but MORE_COMPLETE is not posted here.
                mCurrentList.addAll(documentObject.items ?: emptyList())
                mLoadResultLiveData.value =
                    LoadResult.LoadMoreStatus(mCurrentList)
            }

            override fun onException(code: String?, reason: String?) {
                // The toast is skipped only for code "-1" together with reason "no more data.",
                // and MORE_COMPLETE is posted in every failure case.
                if (code != "-1" || reason != "no more data.") {
                    CustomToast.showToast(R.string.load_more_fail)
                }
                mLoadResultLiveData.setValue(LoadResult.NoDataStatus.MORE_COMPLETE)
            }

            override fun onProgress(fileModels: DocumentObject, i: Int) {
            }
        })
    }

}
