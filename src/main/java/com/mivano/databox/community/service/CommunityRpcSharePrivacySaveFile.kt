/*
 * Passes one suspend call that saves the share privacy setting for a file to the invoker of an
 * AbsRemoteRpc.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileResponse
import kotlinx.coroutines.CoroutineScope

internal class CommunityRpcSharePrivacySaveFile(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SharePrivacySaveFileResponse?
) {
    /**
     * Callable as instance(scope); the Result from handleRequest is returned unchanged, and the
     * response inside may be null.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<SharePrivacySaveFileResponse?> {
        return rpc.invoker.handleRequest(call)
    }
}
