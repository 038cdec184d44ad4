/*
 * Gets the message box CId from MESSAGE_SERVICE; here the caller supplies the EmptyRequest instead
 * of this function building one.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.community.service.idl.model.MessageBoxResponse

internal suspend fun GetMessageBoxCIdCall(request: EmptyRequest): MessageBoxResponse {
    return CommunityRpc.MESSAGE_SERVICE.getMessageBoxCId(request)
}
