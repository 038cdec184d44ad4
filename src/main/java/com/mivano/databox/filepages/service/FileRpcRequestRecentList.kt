/*
 * Sends the recent-list call through the FileRpc invoker. The response type is nullable, so a
 * successful Result may hold null.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import kotlinx.coroutines.coroutineScope

internal suspend fun FileRpc.requestRecentList(
    call: suspend () -> ListFileResponseObject?
): Result<ListFileResponseObject?> {
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
