/*
 * Runs a Unit-returning suspend call via invoker.handleRequest inside coroutineScope and returns
 * its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import kotlinx.coroutines.coroutineScope

internal suspend fun AbsRemoteRpc.requestDeletePhotoFromAlbum(call: suspend () -> Unit): Result<Unit> {
 return coroutineScope { invoker.handleRequest(call) }
}
