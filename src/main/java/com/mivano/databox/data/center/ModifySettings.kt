/*
 * Sends a settings change through RemoteRpc, then signals success with null, or reports a
 * PanException's code and message.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.UrbsModifySettingRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 修改用户配置项
 */
public suspend fun modifySettings(request: UrbsModifySettingRequest, listener: ResultListener) {
    try {
        RemoteRpc.modifySettings(request)
        // Reached only if the call returned without throwing.
        listener.onSuccess(null)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
