/*
 * Loads the recent list for one intelligent sub-page, choosing the source from the key in
 * intelligentLiveData: recent audio, recent videos, recent books, or a paged document search. Each
 * load turns the returned files into DocumentItems and wraps them in a DocumentObject keyed by the
 * mocked root folder's file id. It then passes the result to the callback. settingMockedRootFolder
 * must run before loading so the folder and search request carry mDriveId. Paging state lives in
 * searchRequest.marker.
 */
package com.mivano.databox.intelligent.recent

import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.util.Callback
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.ebook.viewobject.VOEBook
import com.mivano.databox.filecore.idl.`object`.file.AudioFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filepages.document.manager.DocumentObject
import com.mivano.databox.filepages.service.FileRpc
import com.mivano.databox.intelligent.service.RecentRpc
import com.mivano.databox.intelligent.service.idle.RecentAudioListRequest
import com.mivano.databox.intelligent.subpage.IntelligentSubViewModel
import com.mivano.databox.search.service.SearchRpc
import com.mivano.databox.search.service.idl.model.SearchFileRequest

class RecentSubViewModel : IntelligentSubViewModel() {
    companion object {
        const val TAG = "RecentSubViewModel"
    }

    /**
     * Shared by refreshData and loadMoreData; its marker is the paging cursor between calls.
     */
    @JvmField
    var searchRequest = SearchFileRequest()

    override fun settingMockedRootFolder() {
        mockedRootFolder.apply {
            name = intelligentLiveData.value?.name ?: ""
            driveId = mDriveId
            fileId = "root"
        }

        // Asks for documents newest first, 100 per page, with a null marker so the first search
        // starts at the beginning.
        searchRequest.apply {
            driveId = mDriveId
            query = "category = 'doc'"
            orderBy = "created_at DESC"
            marker = null
            limit = 100
        }
    }

    override suspend fun refreshData(callback: Callback<DocumentObject>) {
        if (isRecentAudio()) {
            loadRecentAudio(callback)
        } else {
            // Clearing the marker makes a refresh start again from the first page instead of
            // continuing from the last cursor.
            searchRequest.marker = null
            loadRecentData(callback)
        }
    }

    override suspend fun loadMoreData(callback: Callback<DocumentObject>) {
        // More data is loaded only after a response that gave a non-empty marker; audio is never
        // paged, so it always gets the "-1" answer.
        if (!searchRequest.marker.isNullOrEmpty() && !isRecentAudio()) {
            loadRecentData(callback)
        } else {
            callback.onException("-1", "no more data.")
        }
    }

    suspend fun loadRecentData(callback: Callback<DocumentObject>) {
        val key = intelligentLiveData.value?.key
        when (key) {
            // Videos and reads use their own list calls; only the default branch sends
            // searchRequest.
            RecentSubActivity.FILE_SOURCE_VIDEOS -> FileRpc.recentVideoList()
            RecentSubActivity.FILE_SOURCE_READS -> FileRpc.recentBookList()
            else -> SearchRpc.fileSearch(searchRequest)
        }.onSuccess {
            if (it.files == null) {
                TraceUtil.info(TAG, "loadRecentData", it.toString())
            }
            // Stored even when null, so the last page leaves no marker and stops further
            // loadMoreData calls.
            searchRequest.marker = it.nextMarker
            val list: MutableList<DocumentItem> = mutableListOf()
            for (fileObject in it.files.orEmpty()) {
                val documentItem = DocumentItem(fileObject)
                when (intelligentLiveData.value?.key) {
                    // Only the reads source attaches a VOEBook to each item.
                    RecentSubActivity.FILE_SOURCE_READS -> {
                        documentItem.voeBook = VOEBook.fromFileObject(fileObject)
                    }
                }
                list.add(documentItem)
            }
            val documentObject = DocumentObject(mockedRootFolder.fileId, list)
            callback.onSuccess(documentObject)
        }.onFailure {
            // A PanException keeps its own code; any other error is reported with "-1".
            when (it) {
                is PanException -> {
                    TraceUtil.error(TAG, "loadRecentData", it.code, it.message)
                    callback.onException(it.code, it.message)
                }
                else -> {
                    TraceUtil.error(TAG, "loadRecentData", "-1", it.message)
                    callback.onException("-1", it.message)
                }
            }
        }
    }

    suspend fun loadRecentAudio(callback: Callback<DocumentObject>) {
        // A failed request is reported as an empty list
        val items = RecentRpc.getRecentList(RecentAudioListRequest()).getOrNull()?.items
        if (items == null) {
            TraceUtil.info(TAG, "loadRecentAudio")
        }
        val list: MutableList<DocumentItem> = mutableListOf()
        // Null or empty items give a successful, empty DocumentObject, and entries that are not
        // AudioFileObject are dropped.
        if (!items.isNullOrEmpty()) {
            for (fileModel in items) {
                val fileObject = FileObject.fromModel(fileModel)
                if (fileObject is AudioFileObject) {
                    val documentItem = DocumentItem(fileObject)
                    list.add(documentItem)
                }
            }
        }
        val documentObject = DocumentObject(mockedRootFolder.fileId, list)
        callback.onSuccess(documentObject)
    }

    /**
     * False when intelligentLiveData holds no value.
     */
    fun isRecentAudio() =
        intelligentLiveData.value?.key == RecentSubActivity.FILE_SOURCE_AUDIOS
}
