/*
 * Hands a suspend call that returns a ListFileResponse to the RPC's invoker and returns the Result
 * it gives back.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse

internal suspend fun AbsRemoteRpc.requestBigFileList(call: suspend () -> ListFileResponse): Result<ListFileResponse>
        = invoker.handleRequest(call)
