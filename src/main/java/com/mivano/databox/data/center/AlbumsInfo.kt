/*
 * Fetches album info through RemoteRpc; the safe call skips the request entirely when listener is
 * null, and a PanException goes to onException.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.common.exception.PanException
import unnamed.RpcCallback

/**
 * 获取相册相册信息
 *
 * @param request EmptyRequest
 *
 */
suspend fun albumsInfo(listener: RpcCallback?, request: EmptyRequest) {
    try {
        listener?.onSuccess(RemoteRpc.getAlbumsInfo(request))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
