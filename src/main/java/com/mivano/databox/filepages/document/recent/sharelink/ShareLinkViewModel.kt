/*
 * Lists the files behind a share link page by page, and opens the tapped entry. initData stores
 * the ids, and settingMockedRootFolder gives the root folder the transfer id as its file id.
 * Because of that, the share root is recognised by comparing the current folder's fileId with
 * mTransferId. At the root, refresh and load-more call loadShareList. Inside subfolders, they
 * defer to BaseFileViewModel. loadShareList runs the RPC in viewModelScope, keeps the returned
 * marker, and reports non-trashed files through the callback.
 */
package com.mivano.databox.filepages.document.recent.sharelink

import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.base.BaseFileViewModel
import com.mivano.databox.filepages.document.base.sealedlivedata.ContextEvent
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.filepages.service.idl.ShareLinkFileRequest

import kotlinx.coroutines.launch

class ShareLinkViewModel : BaseFileViewModel() {

    /**
     * This is the paging cursor for the share root. An empty string requests the first page, and
     * each successful response replaces it with its nextMarker.
     */
    @JvmField
    var mNextMarker: String? = ""
    @JvmField
    var mName: String? = null
    @JvmField
    var mTransferId: String? = null

    fun initData(driveId: String, transferId: String?, name: String?) {
        mDriveId = driveId
        mTransferId = transferId
        mName = name
    }

    override fun settingMockedRootFolder() {
        mockedRootFolder.name = mName
        mockedRootFolder.driveId = mDriveId
        mockedRootFolder.fileId = mTransferId
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        // For example, with a transfer id of "t1" and a current folder fileId of "t1", the marker
        // is cleared and the root reloads from its first page.
        if (mCurrentFolderFileObject.fileId == mTransferId) {
            mNextMarker = ""
            loadShareList(mTransferId, callback)
        } else {
            super.refreshData(callback)
        }
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        // On the share root a null or empty marker means the last page was already loaded. A
        // subfolder pages by its own marker, which the base listing checks.
        if (mCurrentFolderFileObject.fileId != mTransferId || !mNextMarker.isNullOrEmpty()) {
            if (mCurrentFolderFileObject.fileId == mTransferId) {
                loadShareList(mTransferId, callback)
            } else {
                super.loadMoreData(callback)
            }
        } else {
            // At the share root with a null or empty marker, the callback gets a failure instead
            // of a request.
            callback.onException("-1", "no more data.")
        }
    }

    fun loadShareList(transferId: String?, callback: Callback<DocumentObject>?) {
        // A null transfer id returns without calling the callback, so the caller gets neither
        // success nor failure.
        if (transferId == null) {
            return
        }
        // The launch returns at once, so refreshData and loadMoreData finish before the callback
        // fires.
        viewModelScope.launch {
            val shareListResult = FileRpc.shareLinkFileList(
                ShareLinkFileRequest().apply {
                    this.transferId = transferId
                    this.marker = mNextMarker
                }
            )
            shareListResult.onSuccess {
                // The marker advances even when files is null, and in that case the callback is
                // not called.
                mNextMarker = it.nextMarker
                it.files?.let { files ->
                    val fileObjects = mutableListOf<DocumentItem>()
                    // Trashed entries are skipped
                    files.filter { fileModel -> !fileModel.trashed }.forEach { shareFileModel: FileModel ->
                        val fileObject = FileObject.fromModel(shareFileModel)
                        // Models that fromModel turns into null are dropped from the page.
                        fileObject?.let { item ->
                            fileObjects.add(DocumentItem(item))
                        }
                    }
                    callback?.onSuccess(DocumentObject(transferId, fileObjects))
                }
            }.onFailure {
                // A PanException keeps its own code and message, while any other failure is
                // reported as "-1" with "error".
                if (it is PanException) {
                    callback?.onException(it.code, it.message)
                } else {
                    callback?.onException("-1", "error")
                }
            }
        }
    }

    override fun openFile(itemList: List<*>, position: Int) {
        // The method returns silently when the element at position is not a DocumentItem.
        val documentItem = itemList[position] as? DocumentItem ?: return
        if (documentItem.isFolder) {
            // Folders are posted as a LaunchPageEvent carrying the item, so the observer opens
            // them as a new page.
            mContextEventLiveData.value = ContextEvent.LaunchPageEvent(documentItem)
        } else {
            val fileObjects = mutableListOf<FileObject>()
            (itemList as List<DocumentItem>).forEach {
                fileObjects.add(it.fileObject)
            }
            nav2Preview(documentItem.fileObject, fileObjects)
        }
    }
}
