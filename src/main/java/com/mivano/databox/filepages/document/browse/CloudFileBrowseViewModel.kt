/*
 * Runs a paged file search across a list of drives and turns the results into document items for
 * the file pages. initData sets the drive ids, sort order and query. refreshData restarts from the
 * first page, and loadMoreData continues only while a next marker is held. Both hand off to
 * loadSearchList, which reports results or errors through the caller's callback. openFile emits a
 * launch event for a folder or opens a preview for a file.
 */
package com.mivano.databox.filepages.document.browse

import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import kotlinx.coroutines.launch

class CloudFileBrowseViewModel : BaseFileViewModel() {

    /**
     * Defaults to the account's migrated drive ids until initData replaces them.
     */
    private var mDriveIdList: List<String> = AccountModuleApi.getInstance().migratedDriveIdList()
    private var mOrderBy: String = DocumentSortType.FILE_NAME_ASC.value
    private var mQuery: String = ""
    /**
     * Paging cursor: each successful response replaces it, and null or empty means there is no
     * further page.
     */
    private var mNextMarker: String? = ""

    companion object {
        /**
         * Page size sent with every search request.
         */
        const val MAX_LIMIT = 100
    }

    /**
     * Only stores the values; no search runs until refreshData or loadMoreData is called.
     */
    fun initData(driveIdList: List<String>, orderBy: String, query: String) {
        mDriveIdList = driveIdList
        mOrderBy = orderBy
        mQuery = query
    }

    override fun openFile(itemList: List<*>, position: Int) {
        // A position whose item is not a DocumentItem is silently ignored.
        val item = itemList[position] as? DocumentItem ?: return

        if (item.isFolder) {
            mContextEventLiveData.value =
                ContextEvent.LaunchPageEvent(item)
        } else {  // 预览文件
            // Gathers the file object of every item in the list, so nav2Preview receives the whole
            // list together with the tapped file.
            val dataList: ArrayList<FileObject> = ArrayList(itemList.size)
            val documentItemList = itemList as List<DocumentItem>
            documentItemList.forEach { documentItem ->
                dataList.add(documentItem.fileObject)
            }
            nav2Preview(
                item.fileObject,
                dataList
            )
        }
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        // Clears the cursor so the search starts again from the first page.
        mNextMarker = ""
        loadSearchList(callback)
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        // Because the cursor starts out empty, calling this before any refresh also reports code
        // -1 and sends no request.
        if (!mNextMarker.isNullOrEmpty())
            loadSearchList(callback)
        else {
            callback.onException("-1","no more data.")
        }
    }

    override fun settingMockedRootFolder() {
        mockedRootFolder.name = ""
        mockedRootFolder.driveId = ""
        mockedRootFolder.fileId = null
    }

    private fun loadSearchList(callback: Callback<DocumentObject>) {
        // The search runs in viewModelScope, so the suspend callers return before it finishes and
        // results arrive only through the callback.
        viewModelScope.launch {
            SearchRpc.fileSearch(
                SearchFileRequestObject(
                    mDriveIdList,
                    mQuery,
                    mOrderBy,
                    MAX_LIMIT,
                    true,
                    mNextMarker,
                ).toModelWithQueryCanEmpty()
            ).onSuccess { response ->
                mNextMarker = response.nextMarker
                // Null entries in the response are dropped before they are wrapped.
                val documentItemList = response.files.mapNotNull {
                    it?.let { fileObj -> DocumentItem(fileObj) }
                }.toMutableList()
                callback.onSuccess(DocumentObject(null, documentItemList))
            }.onFailure {
                // Any failure that is not a PanException is reported with the generic code -1.
                if (it is PanException) {
                    callback.onException(it.code, it.message)
                } else {
                    callback.onException("-1", "error")
                }
            }
        }
    }
}
