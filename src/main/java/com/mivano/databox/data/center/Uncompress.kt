/*
 * Sends an uncompress request through RemoteRpc and passes its result to the listener, or passes
 * the PanException's code and message to onException.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.UncompressRequest
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun uncompress(listener: ResponseListener, request: UncompressRequest?) =
    try {
        listener.onSuccess(RemoteRpc.uncompress(request))
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
