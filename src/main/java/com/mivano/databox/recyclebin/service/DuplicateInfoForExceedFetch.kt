/*
 * Wraps the duplicate-info call for the exceed case in a suspending function object that holds its
 * clean-list request and sends it on each call.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.recyclebin.service.idl.FileCleanListRequest
import com.mivano.databox.recyclebin.service.idl.RepeatFileInfoResponse

class DuplicateInfoForExceedFetch(private val request: FileCleanListRequest) {
    /**
     * Called as fetch(); errors from the RPC are not caught here.
     */
    suspend operator fun invoke(): RepeatFileInfoResponse {
        return RecycleBinRpc.RECYCLE_BIN_SERVICE.getDuplicateInfoForExceed(request)
    }
}
