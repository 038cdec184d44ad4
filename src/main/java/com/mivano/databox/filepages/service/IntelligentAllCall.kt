/*
 * Gives any AbsRemoteRpc a helper that routes a suspend IntelligentAllResponse call through its
 * invoker and returns the outcome as a Result.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.IntelligentAllResponse
import kotlin.Result

suspend fun AbsRemoteRpc.intelligentAllCall(
    call: suspend () -> IntelligentAllResponse
): Result<IntelligentAllResponse> =
    invoker.handleRequest(call)
