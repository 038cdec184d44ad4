/*
 * Reports a share event, keyed by shareToken, via RemoteRpc; on success the listener gets null,
 * and on a PanException its code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareReportEventRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 上报分享事件
 */
public suspend fun reportEvent(shareToken: String, request: ShareReportEventRequest, listener: ResultListener) {
    try {
        RemoteRpc.reportEvent(shareToken, request)
        listener.onSuccess(null)
    } catch (e: PanException) {
        // Only PanException is caught.
        listener.onException(e.code, e.message)
    }
}
