/*
 * Wraps the parameterless settings RPC on UrbsIService as a suspending fetch. It returns the
 * ListGrayResponse, which may be null, or throws a PanException built from the failure code and
 * reason.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ListGrayResponse
import com.mivano.databox.idl.service.UrbsIService
import com.mivano.common.exception.PanException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcCallback
import unnamed.RpcServiceFactory

class GraySettingsCall {
    suspend fun fetch(): ListGrayResponse? = suspendCoroutine {
        // The service is looked up on each fetch rather than held in a field.
        val service = RpcServiceFactory.getService(UrbsIService::class.java)
        service.settings(object : RpcCallback<ListGrayResponse>() {
            override fun onSuccess(response: ListGrayResponse?) {
                it.resume(response)
            }

            override fun onFailure(code: String?, reason: String?, obj: Throwable?) {
                it.resumeWithException(PanException(code, reason))
            }

        })
    }
}
