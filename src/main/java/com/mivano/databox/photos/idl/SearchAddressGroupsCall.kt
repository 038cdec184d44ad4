package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.`object`.ListAddressGroupsResponseObject
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped call through the rpc's invoker and returns its result.
class SearchAddressGroupsCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> ListAddressGroupsResponseObject) {
    /**
     * Callers get a Result and must unwrap it to reach the response object; construction alone
     * sends nothing.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ListAddressGroupsResponseObject> = rpc.invoker.handleRequest(call)
}
