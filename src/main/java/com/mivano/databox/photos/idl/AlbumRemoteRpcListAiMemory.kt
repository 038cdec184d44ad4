/*
 * Lists AI memories through the album service and returns its response as is. A patch in
 * surgeonFlag that supports this id answers in its place.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListRequest
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListResponse

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listAiMemory(request: AiMemoryListRequest): AiMemoryListResponse {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-1771053250")) {
        // The argument array puts null first and the request second, and the patch's result must
        // be an AiMemoryListResponse.
        return surgeon!!.`surgeon$dispatch`("-1771053250", arrayOf<Any?>(null, request)) as AiMemoryListResponse
    }
    var ret: AiMemoryListResponse = AlbumRemoteRpc.ALBUM_SERVICE.listAiMemory(request)
    return ret
}
