/*
 * Passes the given suspending lambda, which yields a list of FileModel, to the receiving
 * AbsRemoteRpc's invoker.handleRequest and returns its result.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.FileModel

internal suspend fun AbsRemoteRpc.requestBatchDeleteFile(call: suspend () -> List<FileModel>) =
    invoker.handleRequest(call)
