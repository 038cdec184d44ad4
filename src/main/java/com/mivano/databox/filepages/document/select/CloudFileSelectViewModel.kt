/*
 * Backs a cloud file picker: it searches files across a list of drive ids with a query and sort
 * order, loading up to MAX_LIMIT items per page and paging by a marker, and it tracks a selection
 * capped by a count limit. initData replaces the defaults and should run before the first refresh.
 * refreshData starts over from the first page, and loadMoreData continues only while a marker
 * remains. Both launch the search in viewModelScope and return at once, so results reach the
 * callback later.
 */
package com.mivano.databox.filepages.document.select

import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.filepages.document.base.sealedlivedata.SelectResult
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileRequestObject
import kotlinx.coroutines.launch

class CloudFileSelectViewModel : BaseFileViewModel() {

    private var mDriveIdList = listOf(
        AccountModuleApi.instance.backupDriveId(),
        AccountModuleApi.instance.resourceDriveId(),
    )
    private var mOrderBy: String = DocumentSortType.FILE_NAME_ASC.value
    private var mQuery: String = ""

    /**
     * An empty marker requests the first page; a null or empty marker after a page means
     * loadMoreData has nothing further to fetch.
     */
    private var mNextMarker: String? = ""

    /**
     * A limit of zero or below turns the cap off, since the check requires it to be greater than
     * zero.
     */
    private var mSelectCountLimit: Int = 1

    fun initData(driveIdList: List<String>, orderBy: String, query: String, selectCountLimit: Int) {
        mDriveIdList = driveIdList
        mOrderBy = orderBy
        mQuery = query
        mSelectCountLimit = selectCountLimit
    }

    override fun selectFileObject(itemList: List<*>, position: Int) {
        if (itemList.size <= position) {
            return
        }
        val selectedDocumentItem: DocumentItem? = itemList[position] as DocumentItem?
        if (selectedDocumentItem == null) {
            return
        }
        // 根据选择个数限制对选择的item进行处理
        if (!enableSelectByCountLimit(selectedDocumentItem, mSelectedFileObjects)) {
            CustomToast.showToast(AppContext.get().getString(R.string.cloud_file_select_limit_toast))
            return
        }
        // This runs only after the limit check has passed, so a toggle that would exceed the cap
        // never happens.
        selectedDocumentItem.isSelected = !selectedDocumentItem.isSelected;
        if (selectedDocumentItem.isSelected) {
            if (!mSelectedFileObjects.contains(selectedDocumentItem)) {
                mSelectedFileObjects.add(selectedDocumentItem)
            }
        } else {
            mSelectedFileObjects.remove(selectedDocumentItem)
        }
        // 计算是否已经全选中
        mIsSelectAll = mSelectedFileObjects.size == itemList.size;
        mSelectResultLiveData.value = SelectResult.ItemSelectedStatus(position, mSelectedFileObjects, mCurrentFolderFileObject)
    }

    /**
     * Refuses only the adding of a new item once the cap is reached; deselecting is always
     * allowed. With a limit of 1 and one item already selected, tapping a different unselected
     * item returns false, while tapping the selected one returns true and toggles it off.
     */
    fun enableSelectByCountLimit(selectedDocumentItem: DocumentItem, selectedList: List<DocumentItem>): Boolean {
        if (!selectedDocumentItem.isSelected
            && !selectedList.contains(selectedDocumentItem)
            && mSelectCountLimit > 0
            && selectedList.size >= mSelectCountLimit) {
            return false
        }
        return true
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        // Clearing the marker makes the search restart from the first page instead of continuing
        // the previous paging.
        mNextMarker = ""
        loadSearchList(callback = callback)
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        if (!mNextMarker.isNullOrEmpty()) {
            loadSearchList(callback = callback)
        } else {
            // Ends paging through the error path with code -1 rather than issuing another request.
            callback.onException("-1", "no more data.")
        }
    }

    override fun openFile(itemList: List<*>, position: Int) {

    }

    override fun settingMockedRootFolder() {
        mockedRootFolder.name = ""
        mockedRootFolder.driveId = ""
        mockedRootFolder.fileId = null
    }

    private fun loadSearchList(callback: Callback<DocumentObject>) {
        viewModelScope.launch {
            val request = SearchFileRequestObject(mDriveIdList, mQuery, mOrderBy, MAX_LIMIT, true, mNextMarker)
                .toModelWithQueryCanEmpty()
            val result = SearchRpc.fileSearch(request)
            result.onSuccess {
                // The marker is stored before the callback runs, so the next loadMoreData
                // continues after this page.
                mNextMarker = it.nextMarker
                val documentItems = it.files.mapNotNull {
                    // Null entries in the result are skipped, so the item count can be smaller
                    // than the page size.
                    val fileObject = it ?: return@mapNotNull null
                    DocumentItem(fileObject)
                }.toMutableList()
                callback.onSuccess(DocumentObject(null, documentItems))
            }.onFailure {
                // A PanException passes its own code and message on; any other failure becomes
                // code -1 with message "error".
                if (it is PanException) {
                    callback.onException(it.code, it.message)
                } else {
                    callback.onException("-1", "error")
                }
            }
        }
    }

    companion object {
        const val MAX_LIMIT = 100
    }
}
