/*
 * Loads one page of cleanup candidates through RecycleBinRpc.getIllegalFileList and passes it to
 * the callback as document items. The stored marker drives paging: each call sends it, and each
 * success replaces it with the response's next marker.
 */
package com.mivano.databox.recyclebin.cleanup.illegalFile

import androidx.lifecycle.viewModelScope
import com.mivano.common.exception.PanException
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.recyclebin.cleanup.base.BaseFileCleanUpViewModel
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.service.idl.FileCleanListRequest
import kotlinx.coroutines.launch

class IllegalFileCleanUpViewModel: BaseFileCleanUpViewModel() {

    override fun loadCleanUpFileList(callback: Callback<DocumentObject>?) {
        // Runs in viewModelScope, so the request is cancelled once the view model is cleared.
        viewModelScope.launch {
            val request = FileCleanListRequest()
            request.driveId = mDriveId
            request.marker = mNextMarker
            RecycleBinRpc.getIllegalFileList(request).onSuccess { response ->
                mNextMarker = response.nextMarker
                // A null file list yields an empty page, and models that fromModel maps to null
                // are dropped.
                val files = response.files?.mapNotNull { FileObject.fromModel(it) } ?: emptyList()
                val itemList = files.map { DocumentItem(it) }
                callback?.onSuccess(DocumentObject(null, itemList.toMutableList()))
            }.onFailure { error ->
                when (error) {
                    is PanException -> {
                        callback?.onException(error.code, error.message)
                    }
                    else -> {
                        // Errors other than PanException lose their details and are reported with
                        // code "-1".
                        callback?.onException("-1", "error")
                    }
                }
            }
        }
    }

}
