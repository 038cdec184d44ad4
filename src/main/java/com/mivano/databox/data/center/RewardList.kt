/*
 * Fetches the membership rewards list via RemoteRpc and passes it to the listener, or a
 * PanException's code and message on failure.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.VipRewardsRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 查询会员权益列表
 */
public suspend fun rewardList(listener: ResultListener, request: VipRewardsRequest) {
    try {
        // The RPC result goes straight to onSuccess without changes.
        listener.onSuccess(RemoteRpc.rewardList(request))
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
