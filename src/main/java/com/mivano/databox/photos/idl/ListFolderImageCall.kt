/*
 * Holds a suspend folder-image listing request and, when invoked, hands it to the invoker of the
 * given rpc, returning its Result.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.fileimages.ListFolderImageResponse

internal class ListFolderImageCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> ListFolderImageResponse) {
    suspend operator fun invoke(): Result<ListFolderImageResponse> = rpc.invoker.handleRequest<ListFolderImageResponse>(call)
}
