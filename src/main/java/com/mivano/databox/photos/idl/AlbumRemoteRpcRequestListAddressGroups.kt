/*
 * Sends a list-address-groups request through the invoker; its response type comes from the idl
 * object package rather than model.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsResponseObject
import kotlin.Result
import kotlinx.coroutines.coroutineScope

public suspend fun AbsRemoteRpc.requestListAddressGroups(create: RpcRequest.() -> Unit = {}): Result<ListAddressGroupsResponseObject> {
    return coroutineScope {
        invoker.handleRequest(create)
    }
}
