/*
 * Returns shared album files through ALBUM_SERVICE.getSharedAlbumImages, a method named
 * differently from this wrapper.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsFilesResponse

suspend fun getSharedAlbumFiles(request: SharedAlbumsFilesRequest): SharedAlbumsFilesResponse? {
    if (InstrumentAPI.support(surgeonFlag, "-2021036252")) {
        // If supported, the hook's result replaces the service call, and a wrongly typed non-null
        // result fails the cast.
        return surgeonFlag!!.`surgeon$dispatch`("-2021036252", arrayOf<Any>(request)) as SharedAlbumsFilesResponse?
    }
    return AlbumRemoteRpc.ALBUM_SERVICE.getSharedAlbumImages(request);
}

private var surgeonFlag: ISurgeon? = null
