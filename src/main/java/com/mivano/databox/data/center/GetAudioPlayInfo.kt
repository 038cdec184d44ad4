/*
 * Requests audio playback info remotely and reports the result, or a PanException's code and
 * message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetAudioPlayInfoRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getAudioPlayInfo(
    listener: ResultListener?,
    request: GetAudioPlayInfoRequest,
) {
    // A null listener skips the remote call, so nothing is requested.
    if (listener == null) {
        return
    }

    try {
        val result = RemoteRpc.instance.getAudioPlayInfo(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
