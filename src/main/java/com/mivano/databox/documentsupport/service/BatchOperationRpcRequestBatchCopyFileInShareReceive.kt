/*
 * Passes the given suspending lambda, which yields one PDSBatchResponse rather than a list, to the
 * receiver's invoker.handleRequest and returns its result.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.PDSBatchResponse

internal suspend fun AbsRemoteRpc.requestBatchCopyFileInShareReceive(call: suspend () -> PDSBatchResponse) =
    invoker.handleRequest(call)
