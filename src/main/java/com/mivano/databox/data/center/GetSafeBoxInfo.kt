/*
 * Fetches safe box info with no parameters and passes it to onSuccess; a PanException goes to
 * onException with its code and message instead.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 获取保险箱信息
 */
suspend fun getSafeBoxInfo(listener: DataCallback) {
    try {
        val result = RemoteRpc.safeBoxInfo()
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
