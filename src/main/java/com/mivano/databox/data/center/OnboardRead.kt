/*
 * Reports the onboarding guide as read via RemoteRpc, then signals success with null, or forwards
 * a PanException's code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SimpleIdRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 上报引导已读
 */
public suspend fun onboardRead(request: SimpleIdRequest, listener: ResultListener) {
    try {
        RemoteRpc.onboardRead(request)
        // Called only after the request returns without throwing.
        listener.onSuccess(null)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
