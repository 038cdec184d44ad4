package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.FileModel
import kotlinx.coroutines.CoroutineScope

// Runs the given call through the RPC invoker and hands back its result.
fun AbsRemoteRpc.shareDefaultSaveLocationBlock(
    call: suspend () -> FileModel
): suspend CoroutineScope.() -> Result<FileModel> =
    { invoker.handleRequest(call) }
