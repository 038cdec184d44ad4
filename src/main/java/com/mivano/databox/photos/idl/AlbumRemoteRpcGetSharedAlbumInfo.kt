/*
 * Gets shared album info from ALBUM_SERVICE, first giving the ISurgeon hook the chance to handle
 * the request.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.album.SharedAlbumInfoRequest

suspend fun getSharedAlbumInfo(request: SharedAlbumInfoRequest): ShareAlbumInfoResponse? {
    if (InstrumentAPI.support(surgeonFlag, "-38672125")) {
        return surgeonFlag!!.`surgeon$dispatch`("-38672125", arrayOf<Any>(request)) as ShareAlbumInfoResponse?
    }
    return AlbumRemoteRpc.ALBUM_SERVICE.getSharedAlbumInfo(request);
}

/**
 * Private top-level, so this hook is separate from the same-named field in each sibling file.
 */
private var surgeonFlag: ISurgeon? = null
