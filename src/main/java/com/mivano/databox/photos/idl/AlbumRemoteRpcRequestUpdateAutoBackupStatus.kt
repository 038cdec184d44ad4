/*
 * Changes auto-backup status; being suspend, it must be called from a coroutine or another suspend
 * function.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusResponse

suspend fun AbsRemoteRpc.requestUpdateAutoBackupStatus(call: Function1<IRequestCreator, Call<UpdateAutoBackupStatusResponse>>): Result<UpdateAutoBackupStatusResponse> =
    invoker.handleRequest(call)
