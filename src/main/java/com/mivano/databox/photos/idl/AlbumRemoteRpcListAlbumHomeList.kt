/*
 * Loads the album home list from the album service and hands back its response without conversion.
 * A patch in surgeonFlag that supports this id takes over the whole call.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.ListAlbumHomeListRequest
import com.mivano.databox.photos.idl.model.ListAlbumHomeListResponse

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listAlbumHomeList(request: ListAlbumHomeListRequest): ListAlbumHomeListResponse {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-589139879")) {
        // The cast needs the patch to return a ListAlbumHomeListResponse, or the call throws.
        return surgeon!!.`surgeon$dispatch`("-589139879", arrayOf<Any?>(null, request)) as ListAlbumHomeListResponse
    }
    var ret: ListAlbumHomeListResponse = AlbumRemoteRpc.ALBUM_SERVICE.listAlbumHomeList(request)
    return ret
}
