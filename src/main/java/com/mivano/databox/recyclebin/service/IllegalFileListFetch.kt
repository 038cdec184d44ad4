/*
 * Wraps the illegal-file list call in a suspending function object that holds a clean-list request
 * and returns a plain ListFileResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.recyclebin.service.idl.FileCleanListRequest

class IllegalFileListFetch(private val request: FileCleanListRequest) {
    /**
     * Called as fetch(); errors from the RPC are not caught here.
     */
    suspend operator fun invoke(): ListFileResponse {
        return RecycleBinRpc.RECYCLE_BIN_SERVICE.getIllegalFileList(request)
    }
}
