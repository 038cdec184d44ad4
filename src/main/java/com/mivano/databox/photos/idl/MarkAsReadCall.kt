/*
 * Wraps a suspend mark-as-read request with an EmptyResponse payload; invoke returns the invoker's
 * Result for it.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

internal class MarkAsReadCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> EmptyResponse) {
    suspend operator fun invoke(): Result<EmptyResponse> = rpc.invoker.handleRequest<EmptyResponse>(call)
}
