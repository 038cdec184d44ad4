/*
 * Forwards a caller-built create-file request through the FileRpc invoker and wraps the response
 * in a Result.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filepages.service.idl.KingsoftResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun FileRpc.requestCreateKingsoftFile(
    call: suspend () -> KingsoftResponse
): Result<KingsoftResponse> {
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
