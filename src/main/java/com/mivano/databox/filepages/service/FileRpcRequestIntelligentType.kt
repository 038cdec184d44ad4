/*
 * Lets any AbsRemoteRpc pass a suspend call that produces a ListFileResponseObject to its invoker,
 * which returns a Result.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponseObject
import kotlin.Result

suspend fun AbsRemoteRpc.requestIntelligentType(
    call: suspend () -> ListFileResponseObject
): Result<ListFileResponseObject> =
    invoker.handleRequest(call)
