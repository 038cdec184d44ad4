/*
 * Loads one private share's details by the share id taken from saved state, then publishes the
 * share and up to three of its files through LiveData, and can cancel that share. Call
 * initViewModel first: shareCancel reads the share that the load published and does nothing if
 * none is present. Each RPC runs in viewModelScope. A failure shows a toast and leaves the
 * LiveData unchanged.
 */
package com.mivano.databox.community.share.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivano.databox.community.service.CommunityRpc
import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.BatchOperationRpc
import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.receive.R
import kotlinx.coroutines.launch
import kotlin.math.min

class SharePrivacyDetailViewModel(savedState: SavedStateHandle) : ViewModel() {

    @JvmField
    val mShareItem = MutableLiveData<ShareModel>()
    @JvmField
    val mCancelShareLinkItem = MutableLiveData<ShareModel>()
    @JvmField
    val mFilesLiveData = MutableLiveData<List<FileObject>>()

    fun getShareItem(): LiveData<ShareModel> {
        return mShareItem
    }

    fun getShareFilesLiveData(): LiveData<List<FileObject>> {
        return mFilesLiveData
    }

    fun getCancelLiveData(): LiveData<ShareModel> {
        return mCancelShareLinkItem
    }

    @JvmField
    var mShareId: String? = null

    init {
        // The id comes from the "extra_share_id" key and is null when that key is missing. A null
        // id is still sent unchanged in the request.
        mShareId = savedState.get<String?>("extra_share_id")
    }

    fun initViewModel() {
        viewModelScope.launch {
            val request = ShareSimpleRequest()
            request.shareId = mShareId
            val result = CommunityRpc.sharePrivacyGet(request)
            if (result.isSuccess) {
                val shareItem = ShareModel(result.getOrNull()!!, ShareType.PRIVACY)
                mShareItem.value = shareItem
                // The share is published before the file fetch suspends, so observers receive the
                // share before its file list.
                mFilesLiveData.value = getDetailFileList(shareItem)
            }

            // A Result is either a success or a failure, so this runs only when the success branch
            // did not. It shows the error's own message when one exists, otherwise the generic
            // network string.
            val error = result.exceptionOrNull()
            if (error != null) {
                val message = error.message
                if (!message.isNullOrEmpty()) {
                    CustomToast.showToast(message)
                } else {
                    CustomToast.showToast(R.string.update_network_fail)
                }
            }
        }
    }

    private suspend fun getDetailFileList(
        shareModel: ShareModel
    ): List<FileObject> {
        val shareLinkItem = shareModel.shareLinkModel
        val fileList = shareLinkItem.driveFiles

        if (fileList.isNullOrEmpty()) {
            // A null or empty file list returns one default-constructed FileObject rather than an
            // empty list, so observers still get a single entry.
            return listOf(FileObject())
        }
        // Only the first three files are fetched for display
        val driveFiles = fileList.slice(0 until min(3, fileList.size))
        // For example, with 5 files min(3, 5) gives indices 0..2, and with 2 files both are sent.
        // Each file is sent as a drive id and file id pair.
        val result = BatchOperationRpc.batchGetFile(driveFiles.map {
            DocumentItem(
                it.driveId,
                it.fileId
            )
        })
        // When the batch call fails, getOrNull passes null, and orEmpty turns a null return into
        // an empty list with no toast.
        return FileObject.fromModels(result.getOrNull()).orEmpty()
    }

    fun shareCancel() {
        // This returns before any coroutine starts, so nothing happens when no share has loaded.
        val shareItem = mShareItem.value ?: return
        viewModelScope.launch {
            val request = ShareSimpleRequest()
            request.shareId = shareItem.shareId
            val result = CommunityRpc.sharePrivacyCancel(request)
            if (result.isSuccess) {
                // Observers receive the same share object that was cancelled. A failure always
                // shows the generic network string and ignores the error's message.
                mCancelShareLinkItem.value = shareItem
            }

            if (result.exceptionOrNull() != null) {
                CustomToast.showToast(R.string.update_network_fail)
            }
        }
    }
}
