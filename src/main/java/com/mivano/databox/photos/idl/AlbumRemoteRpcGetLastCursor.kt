/*
 * Fetches the last cursor from FILE_SERVICE, unless InstrumentAPI reports that the file's ISurgeon
 * hook supports this call's key.
 */
package com.mivano.databox.photos.idl

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.photos.idl.model.GetLastCursorRequest
import com.mivano.databox.photos.idl.model.GetLastCursorResponse

suspend fun getLastCursor(request: GetLastCursorRequest): GetLastCursorResponse? {
    if (InstrumentAPI.support(surgeonFlag, "-180167035")) {
        // The hook's result must be a GetLastCursorResponse or null, or the cast throws.
        return surgeonFlag!!.`surgeon$dispatch`("-180167035", arrayOf<Any>(request)) as GetLastCursorResponse?
    }
    return AlbumRemoteRpc.FILE_SERVICE.getLastCursor(request);
}

private var surgeonFlag: ISurgeon? = null
