package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.GetAsyncTaskResponse

/**
 * Same signature and body as albumRequest24, declared as a separate function.
 */
internal suspend fun AbsRemoteRpc.albumRequest25(call: suspend () -> GetAsyncTaskResponse): Result<GetAsyncTaskResponse> =
	invoker.handleRequest(call)
