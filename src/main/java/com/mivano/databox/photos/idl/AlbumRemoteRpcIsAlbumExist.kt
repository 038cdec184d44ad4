/*
 * Asks ALBUM_SERVICE whether an album exists, letting a supported ISurgeon hook supply the
 * AlbumExistResponse instead.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.AlbumExistRequest
import com.mivano.databox.photos.idl.model.AlbumExistResponse

suspend fun isAlbumExist(request: AlbumExistRequest): AlbumExistResponse? {
    if (InstrumentAPI.support(surgeonFlag, "1996932691")) {
        return surgeonFlag!!.`surgeon$dispatch`("1996932691", arrayOf<Any>(request)) as AlbumExistResponse?
    }
    return AlbumRemoteRpc.ALBUM_SERVICE.isAlbumExist(request);
}

/**
 * Starts null and is file-private, and the support check receives it on every call.
 */
private var surgeonFlag: ISurgeon? = null
