/*
 * Routes the offline-file scan call through the FileRpc invoker. The caller builds the call
 * itself.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filecore.idl.model.file.OfflineFileScanResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun FileRpc.listOfflineFile(
    call: suspend () -> OfflineFileScanResponse
): Result<OfflineFileScanResponse> {
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
