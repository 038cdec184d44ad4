/*
 * Sends the merge request through RemoteRpc and reports the result to the listener, or a
 * PanException's code and message on failure.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.MergeFaceGroupsRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 合并人物分组
 */
public suspend fun mergeFaceGroups(listener: ResultListener, request: MergeFaceGroupsRequest) {
    try {
        listener.onSuccess(RemoteRpc.mergeFaceGroups(request))
    } catch (e: PanException) {
        // Other exception types are not caught here.
        listener.onException(e.code, e.message)
    }
}
