/*
 * Requests sleep backup history through the invoker, suspending until the whole coroutineScope,
 * including any children, completes.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.backup.SleepBackupHistoryResponse
import kotlin.Result
import kotlinx.coroutines.coroutineScope

public suspend fun AbsRemoteRpc.requestSleepBackupHistory(create: RpcRequest.() -> Unit = {}): Result<SleepBackupHistoryResponse> {
    return coroutineScope {
        invoker.handleRequest(create)
    }
}
