/*
 * Wraps one suspend call that yields an updated ShareLinkModel, so it runs through the invoker of
 * the given AbsRemoteRpc.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import kotlinx.coroutines.CoroutineScope

internal class CommunityRpcShareLinkUpdate(private val rpc: AbsRemoteRpc,
                                          private val call: suspend () -> ShareLinkModel?
) {
    /**
     * The Result from handleRequest is returned as is; a success may still hold a null
     * ShareLinkModel.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ShareLinkModel?> {
        return rpc.invoker.handleRequest(call)
    }
}
