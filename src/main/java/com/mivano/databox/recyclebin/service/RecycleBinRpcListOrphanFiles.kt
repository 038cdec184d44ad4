/*
 * Wraps one orphan-file query and sends it to the recycle bin service's listOrphanFiles endpoint,
 * unless a hook registered for this call's ID takes over and supplies the result instead.
 */
package com.mivano.databox.recyclebin.service

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.recyclebin.service.idl.OrphanFileQueryRequest

class RecycleBinRpcListOrphanFiles(private val request: OrphanFileQueryRequest?) {
    suspend fun listOrphanFiles(): ListFileResponse? {
        // Read once into a local so the support check and the dispatch both use the same hook.
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "128001412")) {
            surgeon!!.`surgeon$dispatch`("128001412", arrayOf<Any?>(this, Unit)) as ListFileResponse?
        } else {
            RecycleBinRpc.RECYCLE_BIN_SERVICE.listOrphanFiles(request)
        }
    }

    companion object {
        // Hotpatch hook, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
