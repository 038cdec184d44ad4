/*
 * Deletes an AI memory through the album service in a single suspending call.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDeleteRequest

/**
 * 删除 AI 记忆
 */
internal suspend fun deleteAiMemory(request: AiMemoryDeleteRequest): EmptyResponse {
    // Its EmptyResponse is returned as is.
    return AlbumRemoteRpc.ALBUM_SERVICE.deleteAiMemory(request)
}
