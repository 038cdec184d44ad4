/*
 * Sends a face-group update: the lambda builds the Call from an IRequestCreator, and the
 * receiver's invoker handles it.
 */
package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.ImageFaceGroupsUpdateResponse

suspend fun AbsRemoteRpc.requestImageFaceGroupsUpdate(call: Function1<IRequestCreator, Call<ImageFaceGroupsUpdateResponse>>): Result<ImageFaceGroupsUpdateResponse> =
    invoker.handleRequest(call)
