/*
 * Fetches the clutter removal item list through the client's invoker, wrapped in a Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsListResponse
import kotlin.Result

/**
 * The call lambda stays noinline so handleRequest can receive it.
 */
internal suspend inline fun AbsRemoteRpc.requestClutterRemovalItemsList(noinline call: suspend () -> ClutterRemovalItemsListResponse): Result<ClutterRemovalItemsListResponse> {
    return invoker.handleRequest(call)
}
