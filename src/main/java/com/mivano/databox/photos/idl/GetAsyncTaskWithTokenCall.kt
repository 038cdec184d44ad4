/*
 * Works like GetAsyncTaskCall, but it calls the ASYNC_TASK_SERVICE.get overload that also takes
 * the share token.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.GetAsyncTaskRequest

class GetAsyncTaskWithTokenCall(private val shareToken: String, private val request: GetAsyncTaskRequest) {
    suspend operator fun invoke() = AlbumRemoteRpc.ASYNC_TASK_SERVICE.get(shareToken, request)
}
