/*
 * Loads shared album moments from ALBUM_SERVICE, or through the file-private ISurgeon hook when
 * InstrumentAPI supports this call's key.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.album.ShareAlbumMomentsRequest
import com.mivano.databox.photos.idl.model.album.SharedAlbumsMomentsResponse

suspend fun getMoments(request: ShareAlbumMomentsRequest): SharedAlbumsMomentsResponse? {
    if (InstrumentAPI.support(surgeonFlag, "2124626440")) {
        // The request travels as the sole array element, under the same key checked above.
        return surgeonFlag!!.`surgeon$dispatch`("2124626440", arrayOf<Any>(request)) as SharedAlbumsMomentsResponse?
    }
    return AlbumRemoteRpc.ALBUM_SERVICE.getMoments(request);
}

private var surgeonFlag: ISurgeon? = null
