/*
 * Asks RemoteRpc to unassign a face group item. The call's result is dropped, so success is
 * reported with null.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.UnassignFacegroupItemRequest
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun unassignFacegroupItem(request: UnassignFacegroupItemRequest?, listener: ResponseListener) =
    try {
        RemoteRpc.unassignFacegroupItem(request)
        // Listeners must accept a null result here.
        listener.onSuccess(null)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
