/*
 * Sends a clutter removal count request through the invoker and returns its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.clutter.ClutterRemovalItemsCountResponse
import kotlin.Result

/**
 * noinline lets the call lambda be passed to handleRequest as a value.
 */
internal suspend inline fun AbsRemoteRpc.requestClutterRemovalItemsCount(noinline call: suspend () -> ClutterRemovalItemsCountResponse): Result<ClutterRemovalItemsCountResponse> {
    return invoker.handleRequest(call)
}
