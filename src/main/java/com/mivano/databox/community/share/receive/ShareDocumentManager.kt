/*
 * Answers two questions for the share-receive screens: whether the current folder lies within a
 * shared folder, and which page of files a share token exposes. The folder check reports false
 * through the callback when the remote switch is off, when either id is missing, or when the
 * folder is root. Otherwise it asks FileObjectUtils.getFilePath for a list of FileObjects and
 * reports the result on the main thread. The listing suspends on the RPC and wraps the reply in a
 * DocumentMarkerObject whose next marker drives paging.
 */
package com.mivano.databox.community.share.receive

import com.mivano.common.config.orange.OrangeCenter
import com.mivano.common.network.http.exception.NoResponseException
import com.mivano.common.util.rx.Subscriber
import com.mivano.databox.community.share.receive.base.BaseCallback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequest
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import com.mivano.databox.documentsupport.util.FileObjectUtils
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.manager.DocumentMarkerObject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

object ShareDocumentManager {

    /**
     *  分享文件夹状态
     */
    @JvmStatic
    fun getFolderShareStateEnable(
        driveId: String?,
        currentFolderId: String?,
        callback: (Boolean, String?) -> Unit
    ) {
        // 开关关闭
        if (!OrangeCenter.getBoolean("share_configs", "folder_share_state")) {
            callback.invoke(false, currentFolderId)
            return
        }

        // Root is treated as never shared, so no path lookup is made for it.
        if (driveId.isNullOrEmpty() || currentFolderId.isNullOrEmpty() || "root" == currentFolderId) {
            callback.invoke(false, currentFolderId)
            return
        }

        FileObjectUtils.getFilePath(currentFolderId, driveId, object :
            BaseCallback<List<FileObject>>() {
            override fun onSuccess(fileObjects: List<FileObject>?) {
                // subscribeOn the main thread makes the callback run there, whichever thread
                // delivered onSuccess.
                Completable.fromAction {
                    // This is true when any object in the list is sharing. A null list yields
                    // false.
                    val isShared = fileObjects?.lastOrNull { it.isSharing } != null
                    callback.invoke(isShared, currentFolderId)
                }.subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(Subscriber.create<Any>())
            }
        })
    }

    // 获取分享中的文件列表，无响应时抛出 NoResponseException
    @Throws(NoResponseException::class)
    suspend fun getShareDocumentData(
        shareToken: String,
        requestObject: ListFileRequest
    ): DocumentMarkerObject {
        // A failed call and an empty result both surface as NoResponseException.
        val response: ListFileResponseObject =
            FileOperationRpc.listByShare(shareToken, requestObject).getOrNull() ?: throw NoResponseException()
        // An empty page still carries nextMarker and punishedFileCount through to the caller.
        return if (response.fileModels.isEmpty()) {
            DocumentMarkerObject(
                requestObject.fileId,
                emptyList<DocumentItem>(),
                response.nextMarker,
                response.punishedFileCount
            )
        } else {
            // Null entries are dropped and each remaining file is wrapped in a DocumentItem under
            // the requested folder id.
            DocumentMarkerObject(
                requestObject.fileId, response.files.filterNotNull()
                    .map { DocumentItem(it) },
                response.nextMarker, response.punishedFileCount
            )
        }
    }

}
