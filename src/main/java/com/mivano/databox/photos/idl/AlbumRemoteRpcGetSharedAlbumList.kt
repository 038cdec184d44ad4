/*
 * Lists shared albums via ALBUM_SERVICE.getSharedAlbum, and the EmptyRequest still goes to the
 * hook or service unchanged.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.network.EmptyRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumListResponse

suspend fun getSharedAlbumList(request: EmptyRequest): SharedAlbumListResponse? {
    if (InstrumentAPI.support(surgeonFlag, "1573252883")) {
        // A null from the hook is returned as is, since the cast target is nullable.
        return surgeonFlag!!.`surgeon$dispatch`("1573252883", arrayOf<Any>(request)) as SharedAlbumListResponse?
    }
    return AlbumRemoteRpc.ALBUM_SERVICE.getSharedAlbum(request);
}

private var surgeonFlag: ISurgeon? = null
