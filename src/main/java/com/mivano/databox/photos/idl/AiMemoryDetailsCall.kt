/*
 * Sends the stored AiMemoryDetailsRequest to the album service each time the object is invoked,
 * returning that service's response without changing it.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryDetailsResponse

internal class AiMemoryDetailsCall(private val request: AiMemoryDetailsRequest) {

    suspend operator fun invoke(): AiMemoryDetailsResponse = AlbumRemoteRpc.ALBUM_SERVICE.aiMemoryDetail(request)
}
