/*
 * Sends a share update request, null allowed and passed on as is, through RemoteRpc, and gives the
 * listener either the response or the PanException's code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareUpdateRequest
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun shareUpdate(listener: ResponseListener, request: ShareUpdateRequest?) =
    try {
        listener.onSuccess(RemoteRpc.shareUpdate(request))
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
