/*
 * Lists a delta by calling the file service rather than the album or image service, and returns
 * its response unchanged unless a patch in surgeonFlag answers first.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.ListDeltaRequest
import com.mivano.databox.photos.idl.model.ListDeltaResponse

// Hot-patch hook; a patch that supports the given id handles the call instead.
private var surgeonFlag: ISurgeon? = null

internal suspend fun listDelta(request: ListDeltaRequest): ListDeltaResponse {
    val surgeon = surgeonFlag
    if (InstrumentAPI.support(surgeon, "2038537165")) {
        return surgeon!!.`surgeon$dispatch`("2038537165", arrayOf<Any?>(null, request)) as ListDeltaResponse
    }
    // The service's reply is returned without any conversion step.
    var ret: ListDeltaResponse = AlbumRemoteRpc.FILE_SERVICE.listDelta(request)
    return ret
}
