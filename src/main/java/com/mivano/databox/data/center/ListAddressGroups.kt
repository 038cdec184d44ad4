/*
 * Sends an address-group listing request through the shared RPC client and reports the response or
 * the failure to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ListAddressGroupsRequest
import com.mivano.databox.idl.model.ListAddressGroupsResponse
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun listAddressGroups(
    listener: ResultListener<ListAddressGroupsResponse>,
    request: ListAddressGroupsRequest,
) {
    // Only PanException is reported to the listener; any other exception propagates to the caller.
    try {
        listener.onSuccess(
            RemoteRpc.instance.listAddressGroups(request)
        )
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
