/*
 * Runs a suspending call that yields a Retrofit Response<Unit> through the receiver's invoker,
 * returning its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import retrofit2.Response

internal suspend fun AbsRemoteRpc.requestFileImageShowHideFolder(call: suspend () -> Response<Unit>): Result<Response<Unit>> =
	invoker.handleRequest(call)
