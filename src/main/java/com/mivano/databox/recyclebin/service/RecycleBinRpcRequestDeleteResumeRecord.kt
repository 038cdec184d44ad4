/*
 * Passes a suspend call returning EmptyResponse to the invoker and returns its Result unchanged.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse

internal suspend fun AbsRemoteRpc.requestDeleteResumeRecord(call: suspend () -> EmptyResponse): Result<EmptyResponse>
        = invoker.handleRequest(call)
