/*
 * Passes a duplicated list request to the client's invoker and returns a typed Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedListResponse
import kotlin.Result

/**
 * noinline is required because call is handed to handleRequest as a value.
 */
internal suspend inline fun AbsRemoteRpc.requestDuplicatedList(noinline call: suspend () -> DuplicatedListResponse): Result<DuplicatedListResponse> {
    return invoker.handleRequest(call)
}
