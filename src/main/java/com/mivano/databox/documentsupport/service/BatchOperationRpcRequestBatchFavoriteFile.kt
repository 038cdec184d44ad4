package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.FileModel

/**
 * Same as requestBatchDeleteFile: the call goes through the invoker's handleRequest.
 */
internal suspend fun AbsRemoteRpc.requestBatchFavoriteFile(call: suspend () -> List<FileModel>) =
    invoker.handleRequest(call)
