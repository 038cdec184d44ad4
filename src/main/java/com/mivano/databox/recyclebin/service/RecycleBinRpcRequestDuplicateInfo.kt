/*
 * Wraps a suspend call that yields a RepeatFileInfoResponse.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.RepeatFileInfoResponse

/**
 * Like its siblings, it only forwards the lambda to invoker.handleRequest and returns that Result.
 */
internal suspend fun AbsRemoteRpc.requestDuplicateInfo(call: suspend () -> RepeatFileInfoResponse): Result<RepeatFileInfoResponse>
        = invoker.handleRequest(call)
