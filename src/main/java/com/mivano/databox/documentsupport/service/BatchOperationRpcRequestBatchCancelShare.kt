/*
 * Hands the given suspending lambda, which yields a list of BatchSubResponse, to the receiving
 * AbsRemoteRpc's invoker.handleRequest and returns what that call gives back.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.BatchSubResponse

internal suspend fun AbsRemoteRpc.requestBatchCancelShare(call: suspend () -> List<BatchSubResponse>) =
    invoker.handleRequest(call)
