package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [call] through the invoker of [rpc] and returns its result.
 */
class CommunityRpcUpdateSyncStatus (
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ShareLinkModel
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ShareLinkModel> {
        // rpc.invoker is fetched on each invoke rather than stored, and call is passed to it
        // without running.
        return rpc.invoker.handleRequest(call)
    }
}
