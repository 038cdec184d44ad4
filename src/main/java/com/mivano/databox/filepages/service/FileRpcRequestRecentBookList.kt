package com.mivano.databox.filepages.service

import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject
import kotlinx.coroutines.coroutineScope

/**
 * Same shape as requestRecentVideoList: both take and return SearchFileResponseObject.
 */
internal suspend fun FileRpc.requestRecentBookList(
    call: suspend () -> SearchFileResponseObject
): Result<SearchFileResponseObject> {
    return coroutineScope {
        invoker.handleRequest(call)
    }
}
