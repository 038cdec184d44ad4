/*
 * Passes a suspending BackupDeviceResponse call to the receiver's invoker.handleRequest, which
 * returns the Result given back to callers.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.BackupDeviceResponse

internal suspend fun AbsRemoteRpc.requestBackupDevice(call: suspend () -> BackupDeviceResponse): Result<BackupDeviceResponse> =
	invoker.handleRequest(call)
