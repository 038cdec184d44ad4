/*
 * Runs a duplicated photo info request through the invoker, typed to its response.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.duplicatedphoto.DuplicatedPhotoInfoResponse
import kotlin.Result

/**
 * The call lambda must be noinline to be passed on to handleRequest.
 */
internal suspend inline fun AbsRemoteRpc.requestDuplicatedPhotoInfo(noinline call: suspend () -> DuplicatedPhotoInfoResponse): Result<DuplicatedPhotoInfoResponse> {
    return invoker.handleRequest(call)
}
