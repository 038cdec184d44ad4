/*
 * Fetches one page of big files from the recycle-bin service inside viewModelScope, asking for the
 * drive ids and paging marker kept in the base view model. On success it stores the next marker,
 * turns the returned models into DocumentItems and hands them to the callback. If a page comes
 * back empty while more remain, it loads again. On failure it reports an error code and message to
 * the callback.
 */
package com.mivano.databox.recyclebin.cleanup.bigfile

import androidx.lifecycle.viewModelScope

import com.mivano.common.exception.PanException
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.recyclebin.cleanup.base.BaseFileCleanUpViewModel
import com.mivano.databox.recyclebin.service.RecycleBinRpc
import com.mivano.databox.recyclebin.service.idl.BigFileCleanListRequest

import kotlinx.coroutines.launch

class BigFileCleanUpViewModel : BaseFileCleanUpViewModel() {

    override fun loadCleanUpFileList(callback: Callback<DocumentObject>?) {
        viewModelScope.launch {
            val request = BigFileCleanListRequest().apply {
                driveIdList = mDriveIdListNew
                marker = mNextMarker
            }
            RecycleBinRpc.getBigFileList(request)
                .onSuccess {
                    // The marker is stored before the callback runs, so any load started from the
                    // callback asks for the following page.
                    mNextMarker = it.nextMarker
                    // Models that FileObject.fromModel maps to null are dropped, and a null file
                    // list becomes an empty list, so the callback always gets a DocumentObject.
                    val documentItemList = it.files?.mapNotNull { fileObjectModel ->
                        FileObject.fromModel(fileObjectModel)
                    }?.map { fileObject ->
                        DocumentItem(fileObject)
                    } ?: emptyList()
                    callback?.onSuccess(DocumentObject(null, documentItemList.toMutableList()))
                    // An empty page with a further marker: keep loading the next page
                    if (it.files.isNullOrEmpty() && !mNextMarker.isNullOrEmpty()) {
                        // The recursion repeats until a page has files or the marker is empty, and
                        // each empty page still reaches the callback first.
                        loadCleanUpFileList(callback)
                    }
                }.onFailure {
                    if (it is PanException) {
                        callback?.onException(it.code, it.message)
                    } else {
                        // Errors other than PanException are reported with the fixed code "-1" and
                        // message "error".
                        callback?.onException("-1", "error")
                    }
                }
        }
    }

}
