/*
 * Invoking the object from a coroutine passes its stored request to ASYNC_TASK_SERVICE.get and
 * returns that result.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.GetAsyncTaskRequest

class GetAsyncTaskCall(private val request: GetAsyncTaskRequest) {
    suspend operator fun invoke() = AlbumRemoteRpc.ASYNC_TASK_SERVICE.get(request)
}
