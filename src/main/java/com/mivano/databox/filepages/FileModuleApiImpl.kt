/*
 * Serves the file module's API. It lists files in the user's saved sort order and stores per-file
 * transcription ids in each drive's DocumentListCache. It also checks whether TingWu is available.
 */
package com.mivano.databox.filepages

import com.mivano.common.constants.CommonConst
import com.mivano.databox.documentsupport.service.FileOperationRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileRequestObject
import com.mivano.databox.exchanger.moduleinterface.FileModuleApi
import com.mivano.databox.exchanger.moduleinterface.PhaModuleApi
import com.mivano.databox.filecore.idl.`object`.file.SimpleListFilesResponseObject
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.filepages.document.DocumentSettings
import com.mivano.databox.filepages.document.manager.DocumentListCache

class FileModuleApiImpl : FileModuleApi {
    override suspend fun listOrderedFiles(
            driveId: String,
            parentId: String,
            marker: String?,
            category: String?
    ): Result<SimpleListFilesResponseObject> {
        // The stored sort setting becomes a pair. The first value is used as the order field and
        // the second as the direction.
        val pair = DocumentSortType.getDocumentSortTypePair(DocumentSettings.getDocumentSortType())
        val data = FileOperationRpc.list(
                ListFileRequestObject(parentId, marker, driveId)
                        .toModel().apply {
                            this.category = category
                            this.order = pair.first
                            this.orderDirection = pair.second
                            // Each call returns at most 100 entries. Callers pass the returned
                            // nextMarker back as marker to get the next page.
                            this.limit = 100
                        })
        // Only the file list and next-page marker are kept. A failed Result passes through
        // unchanged.
        return data.map { SimpleListFilesResponseObject(it.files, it.nextMarker) }
    }

    override fun putTransId(driveId: String, fileId: String, transId: String?) {
        DocumentListCache.getOrCreate(driveId).putTingWuTransId(fileId, transId)
    }

    /**
     * A null driveId gives null without touching any cache. A null fileId is passed on to the
     * cache as is.
     */
    override fun getTransId(driveId: String?, fileId: String?): String? {
        return driveId?.let { DocumentListCache.getOrCreate(driveId).getTingWuTransId(fileId) }
    }

    override fun getSupportTingWu(): Boolean {
        // This is true only when checkAppDegraded() returns true and a PhaModuleApi instance
        // reports the tiny app as enabled. A missing instance gives false.
        return CommonConst.checkAppDegraded() && PhaModuleApi.getInstance()
                ?.checkTinyAppEnable("YOUR_TINGWU_TINY_APP_ID") == true
    }
}
