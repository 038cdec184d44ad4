/*
 * Hands a suspending call that yields an AlbumInfoResponse to the receiver's invoker and returns
 * its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumInfoResponse

internal suspend fun AbsRemoteRpc.requestAlbum(call: suspend () -> AlbumInfoResponse): Result<AlbumInfoResponse> =
	invoker.handleRequest(call)
