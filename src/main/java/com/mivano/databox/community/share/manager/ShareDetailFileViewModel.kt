/*
 * Loads the files linked to a share and exposes them, with a list loading status, to observers.
 * refresh sets INIT or LOADING at once. It then fetches the files in viewModelScope by the share's
 * drive id and file ids, drops any flagged as share-trashed, and publishes the list before the
 * final EMPTY or MORE_COMPLETE status. The mutable fields are open to Java through JvmField, while
 * fileList and loadStatus give read-only views of the same data.
 */
package com.mivano.databox.community.share.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mivano.common.recycleview.utils.ListLoadingStatusControl
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.share.helper.isShareTrashed
import com.mivano.databox.share.service.idl.model.ShareLinkModel

import kotlinx.coroutines.launch

/**
 * @ClassName: ShareDetailFileViewModel
 */
class ShareDetailFileViewModel: ViewModel() {

    @JvmField
    val mFileList: MutableLiveData<List<FileObject>> = MutableLiveData()
    @JvmField
    val mLoadingStatus: MutableLiveData<ListLoadingStatusControl.Status> = MutableLiveData()

    val fileList: LiveData<List<FileObject>>
        get() = mFileList

    val loadStatus: LiveData<ListLoadingStatusControl.Status>
        get() = mLoadingStatus


    /**
     * 拉取分享关联的文件
     */
    fun refresh(isInit: Boolean = false, shareLinkModel: ShareLinkModel?) {
        // The status is set before the coroutine starts, so observers see INIT or LOADING before
        // any result arrives.
        mLoadingStatus.value = if (isInit) ListLoadingStatusControl.Status.INIT else ListLoadingStatusControl.Status.LOADING
        val fileIdList = shareLinkModel?.fileIdList
        val driveId = shareLinkModel?.driveId
        viewModelScope.launch {
            // A null model, an empty id list or an empty drive id skips the RPC; a failed call
            // also ends as an empty list through getOrNull and orEmpty.
            val files = if (fileIdList.isNullOrEmpty() || driveId.isNullOrEmpty()) emptyList() else BatchOperationRpc.batchGetFile(driveId, fileIdList).getOrNull().orEmpty()
            val result = FileObject.fromModels(files.filter { !it.isShareTrashed() }) ?: emptyList()
            // The list is published before the status, so an observer reacting to EMPTY already
            // has the empty list, and MORE_COMPLETE follows a non-empty one.
            mFileList.value = result
            if (result.isEmpty()) {
                mLoadingStatus.value = ListLoadingStatusControl.Status.EMPTY
            } else {
                mLoadingStatus.value = ListLoadingStatusControl.Status.MORE_COMPLETE
            }
        }
    }


    /**
     * 刷新，初始化内容
     */
    fun refreshFirst(model: ShareLinkModel?) {
        refresh(true, model)
    }
}
