/*
 * Routes a suspending GetAsyncTaskResponse call through the receiver's invoker.handleRequest and
 * returns the Result that it produces.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.GetAsyncTaskResponse

internal suspend fun AbsRemoteRpc.requestAsyncTask(call: suspend () -> GetAsyncTaskResponse): Result<GetAsyncTaskResponse> =
	invoker.handleRequest(call)
