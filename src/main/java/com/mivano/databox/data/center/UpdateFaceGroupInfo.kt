/*
 * Sends an ImageFaceGroupsEmptyNameRequest through RemoteRpc and reports success with null, or
 * reports the PanException's code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ImageFaceGroupsEmptyNameRequest
import com.mivano.common.exception.PanException
import unnamed.ResponseListener

suspend fun updateFaceGroupInfo(request: ImageFaceGroupsEmptyNameRequest?, listener: ResponseListener) =
    try {
        RemoteRpc.updateFaceGroupInfo(request)
        listener.onSuccess(null)
    } catch (e: PanException) {
        // Only PanException is caught here, so any other exception thrown by the call reaches the
        // caller.
        listener.onException(e.code, e.message)
    }
