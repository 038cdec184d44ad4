/*
 * Fetches the onboarding list over RemoteRpc, which takes no request, and reports the response or
 * a PanException's code and message to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun getOnboardingList(listener: ResultListener) {
    try {
        val response = RemoteRpc.getOnboardingList()
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.getCode(), e.message)
    }
}
