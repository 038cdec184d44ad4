/*
 * Delegates a suspend call producing a FileDeletedListResponse to the RPC's invoker, returning
 * whatever Result it produces.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.FileDeletedListResponse

internal suspend fun AbsRemoteRpc.requestDeletedList(call: suspend () -> FileDeletedListResponse): Result<FileDeletedListResponse>
        = invoker.handleRequest(call)
