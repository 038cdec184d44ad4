/*
 * Wraps the recycle-bin deleted-list call in a suspending function object that holds its request
 * and sends it on each call.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.databox.recyclebin.service.idl.FileDeletedListRequest
import com.mivano.databox.recyclebin.service.idl.FileDeletedListResponse

class DeletedListFetch(private val request: FileDeletedListRequest) {
    /**
     * Called as fetch(); errors from the RPC are not caught here.
     */
    suspend operator fun invoke(): FileDeletedListResponse {
        return RecycleBinRpc.RECYCLE_BIN_SERVICE.getDeletedList(request)
    }
}
