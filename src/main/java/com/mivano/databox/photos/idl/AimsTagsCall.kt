/*
 * Lists tags by passing the stored request to AIMS_SERVICE rather than the album service; invoking
 * suspends until it replies.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.aims.AimsListTagRequest
import com.mivano.databox.photos.idl.model.aims.AimsListTagResponse

internal class AimsTagsCall(private val request: AimsListTagRequest) {

    suspend operator fun invoke(): AimsListTagResponse = AlbumRemoteRpc.AIMS_SERVICE.listTags(request)
}
