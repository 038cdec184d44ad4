/*
 * Passes one suspend call that lists share links to the invoker held by an AbsRemoteRpc and
 * returns what it reports.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse
import kotlinx.coroutines.CoroutineScope

internal class CommunityRpcListShareLink(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ListShareLinkResponse?
) {
    /**
     * The lambda is handed to handleRequest without being called here; a successful Result can
     * still carry a null response.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ListShareLinkResponse?> {
        return rpc.invoker.handleRequest(call)
    }
}
