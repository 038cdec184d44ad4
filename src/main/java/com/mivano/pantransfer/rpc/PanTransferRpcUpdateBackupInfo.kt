/*
 * Passes a backed-up file list update to PanTransferRpc.FILE_SERVICE and returns its result
 * unchanged.
 */
package com.mivano.pantransfer.rpc

import com.mivano.pantransfer.rpc.idl.model.backup.UpdateBackedUpFileListRequest

private suspend fun updateBackupInfo(request: UpdateBackedUpFileListRequest) = PanTransferRpc.FILE_SERVICE.updateBackupInfo(request)
