package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.GetAsyncTaskResponse

/**
 * Same signature and body as requestAsyncTask, declared as a separate function.
 */
internal suspend fun AbsRemoteRpc.requestAsyncTaskWithToken(call: suspend () -> GetAsyncTaskResponse): Result<GetAsyncTaskResponse> =
	invoker.handleRequest(call)
