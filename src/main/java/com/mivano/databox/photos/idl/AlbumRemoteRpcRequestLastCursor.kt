/*
 * Runs a GetLastCursorResponse call through the receiver's invoker and returns the invoker's
 * Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.GetLastCursorResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestLastCursor(call: suspend () -> GetLastCursorResponse): Result<GetLastCursorResponse> =
    coroutineScope {
        // coroutineScope resumes only after this block and any child coroutines it starts have
        // completed.
        invoker.handleRequest(call)
    }
