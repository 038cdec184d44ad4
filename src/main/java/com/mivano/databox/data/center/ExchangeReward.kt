/*
 * Sends a reward-exchange request remotely and hands the result, or a PanException's code and
 * message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.VipRewardsRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

suspend fun exchangeReward(listener: ResultListener, request: VipRewardsRequest) {
    // Other exception types propagate to the caller.
    try {
        val result = RemoteRpc.instance.exchangeReward(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
