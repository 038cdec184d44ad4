/*
 * Passes a caller-supplied suspend call for the offline-file last-cursor response to the FileRpc
 * invoker and returns its Result.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filecore.idl.model.file.OfflineFileLastCursorResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun FileRpc.lastCursorOfflineFile(
    call: suspend () -> OfflineFileLastCursorResponse
): Result<OfflineFileLastCursorResponse> {
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
