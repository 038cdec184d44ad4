/*
 * Runs the address-group search on RemoteRpc and hands the result list to the listener. A
 * PanException becomes an onException call with its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.SearchImageAddressGroupsRequest
import com.mivano.common.exception.PanException
import unnamed.RpcListener

suspend fun searchAddressGroups(
    listener: RpcListener<ArrayList<AlbumBaseInfo>>,
    request: SearchImageAddressGroupsRequest?
) {
    try {
        val response = RemoteRpc.searchAddressGroups(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
