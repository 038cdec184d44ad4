/*
 * Runs the recent-video search call through the FileRpc invoker.
 */
package com.mivano.databox.filepages.service

import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import kotlinx.coroutines.coroutineScope

internal suspend fun FileRpc.requestRecentVideoList(
    call: suspend () -> SearchFileResponseObject
): Result<SearchFileResponseObject> {
    // coroutineScope suspends until the invoker's work finishes.
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
