/*
 * Lists albums through the album service and returns the service's response directly, unless a
 * supporting patch in surgeonFlag answers instead.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.AlbumListRequest
import com.mivano.databox.photos.idl.model.AlbumListResponse

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listAlbum(request: AlbumListRequest): AlbumListResponse {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "-1890855114")) {
        return surgeon!!.`surgeon$dispatch`("-1890855114", arrayOf<Any?>(null, request)) as AlbumListResponse
    }
    // The request is forwarded without changes, and any failure from the service reaches the
    // caller.
    var ret: AlbumListResponse = AlbumRemoteRpc.ALBUM_SERVICE.listAlbum(request)
    return ret
}
