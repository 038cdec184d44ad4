/*
 * Holds one restore request for deleted files and posts it to resumeFileDeleted, returning the
 * AsyncTask the server hands back, unless an active hook for this call's ID answers in its place.
 */
package com.mivano.databox.recyclebin.service

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.recyclebin.service.idl.AsyncTask
import com.mivano.databox.recyclebin.service.idl.ResumeDeletedRequest

class RecycleBinRpcResumeFileDeleted(private val request: ResumeDeletedRequest?) {
    suspend fun resumeFileDeleted(): AsyncTask? {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "919814565")) {
            surgeon!!.`surgeon$dispatch`("919814565", arrayOf<Any?>(this, Unit)) as AsyncTask?
        } else {
            // The request goes out as given, null included.
            RecycleBinRpc.RECYCLE_BIN_SERVICE.resumeFileDeleted(request)
        }
    }

    companion object {
        // Hotpatch hook, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
