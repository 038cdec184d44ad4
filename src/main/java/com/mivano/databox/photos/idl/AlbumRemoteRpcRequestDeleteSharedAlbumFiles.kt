/*
 * Sends a suspending call that yields an EmptyResponse through the receiver's invoker and returns
 * its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

internal suspend fun AbsRemoteRpc.requestDeleteSharedAlbumFiles(call: suspend () -> EmptyResponse): Result<EmptyResponse> =
	invoker.handleRequest(call)
