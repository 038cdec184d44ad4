/*
 * Resumes a Unit continuation when the settings RPC finishes. The RPC's Void result becomes Unit,
 * and its failure becomes an exception.
 */
package com.mivano.databox.data.remote

import com.mivano.common.exception.PanException
import unnamed.RpcCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ModifySettingsCallback(private val cont: Continuation<Unit>) : RpcCallback<Void>() {
    /**
     * Failure carries only code and reason into PanException.
     */
    override fun onFailure(code: String?, reason: String?, throwable: Throwable?) {
        cont.resumeWithException(PanException(code, reason))
    }

    /**
     * The Void response holds no data, so it is ignored.
     */
    override fun onSuccess(response: Void?) {
        cont.resume(Unit)
    }
}
