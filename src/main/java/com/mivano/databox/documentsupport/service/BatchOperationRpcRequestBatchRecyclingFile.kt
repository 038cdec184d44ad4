/*
 * Delegates a suspend call returning a FileModel list to invoker.handleRequest, returning its
 * Result as is.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.FileModel

public suspend fun AbsRemoteRpc.requestBatchRecyclingFile(
    call: suspend () -> List<FileModel>
): Result<List<FileModel>> {
    return invoker.handleRequest(call)
}
