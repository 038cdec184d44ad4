/*
 * Sends one suspend call that yields a ShareLinkModel through the invoker of an AbsRemoteRpc;
 * CommunityRpcShareLinkUpdate has the same shape.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import kotlinx.coroutines.CoroutineScope

internal class CommunityRpcShareLinkModel(private val rpc: AbsRemoteRpc,
                                          private val call: suspend () -> ShareLinkModel?
) {
    /**
     * Nothing is cached between calls: each invoke hands the same lambda to handleRequest again
     * and returns its Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ShareLinkModel?> {
        return rpc.invoker.handleRequest(call)
    }
}
