/*
 * Sends a Unit-returning suspend call through this RPC object's invoker and returns its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestDeleteAlbum(call: suspend () -> Unit): Result<Unit> {
 return coroutineScope { invoker.handleRequest(call) }
}
