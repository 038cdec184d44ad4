/*
 * Hands a caller-supplied suspend call for the offline-file delta list to the FileRpc invoker and
 * returns its Result.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.filecore.idl.model.file.OfflineFileListDeltaResponse
import kotlinx.coroutines.coroutineScope

internal suspend fun FileRpc.listDeltaOfflineFile(
    call: suspend () -> OfflineFileListDeltaResponse
): Result<OfflineFileListDeltaResponse> {
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
