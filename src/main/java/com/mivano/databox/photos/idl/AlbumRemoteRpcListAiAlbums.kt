/*
 * Lists AI albums through the album service and passes its response straight back to the caller. A
 * supporting patch in surgeonFlag replaces the service call entirely.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsRequest
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsResponse

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listAiAlbums(request: ListAiAlbumsRequest): ListAiAlbumsResponse {
    val surgeon = surgeonFlag
    // The check runs with the local copy, so a later change to the field cannot split the check
    // from the dispatch.
    if (InstrumentAPI.support(surgeon, "-711227141")) {
        return surgeon!!.`surgeon$dispatch`("-711227141", arrayOf<Any?>(null, request)) as ListAiAlbumsResponse
    }
    var ret: ListAiAlbumsResponse = AlbumRemoteRpc.ALBUM_SERVICE.listAiAlbums(request)
    return ret
}
