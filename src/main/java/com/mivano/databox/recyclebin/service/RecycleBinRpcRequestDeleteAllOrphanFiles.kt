/*
 * Routes a suspend call returning OrphanFileCleanResponse through the RPC's invoker.
 */
package com.mivano.databox.recyclebin.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.recyclebin.service.idl.OrphanFileCleanResponse

/**
 * The lambda is not invoked here; it is handed as-is to invoker.handleRequest.
 */
internal suspend fun AbsRemoteRpc.requestDeleteAllOrphanFiles(call: suspend () -> OrphanFileCleanResponse): Result<OrphanFileCleanResponse>
        = invoker.handleRequest(call)
