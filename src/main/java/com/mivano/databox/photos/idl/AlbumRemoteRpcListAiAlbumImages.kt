/*
 * Fetches the images of an AI album from the album service and returns that response unchanged,
 * unless a patch in surgeonFlag answers first.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsRequest
import com.mivano.databox.photos.idl.model.aialbum.AiAlbumDetailsResponse

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listAiAlbumImages(request: AiAlbumDetailsRequest): AiAlbumDetailsResponse {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "1151927334")) {
        // The patch receives null in the first slot and then the request, and a result of another
        // type fails this cast with ClassCastException.
        return surgeon!!.`surgeon$dispatch`("1151927334", arrayOf<Any?>(null, request)) as AiAlbumDetailsResponse
    }
    var ret: AiAlbumDetailsResponse = AlbumRemoteRpc.ALBUM_SERVICE.listAiAlbumImages(request)
    return ret
}
