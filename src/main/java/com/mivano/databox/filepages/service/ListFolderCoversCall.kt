/*
 * Routes a suspend ListFolderCoversResponse call through the receiver's invoker, so callers get a
 * Result instead of the raw response.
 */
package com.mivano.databox.filepages.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filepages.service.idl.ListFolderCoversResponse
import kotlin.Result

suspend fun AbsRemoteRpc.listFolderCoversCall(
    call: suspend () -> ListFolderCoversResponse
): Result<ListFolderCoversResponse> =
    invoker.handleRequest(call)
