/*
 * Passes a message token request straight to CommunityRpc.MESSAGE_SERVICE and returns its response
 * unchanged, with no local checks.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.MessageTokenRequest
import com.mivano.databox.community.service.idl.model.MessageTokenResponse

suspend fun getMessageToken(request: MessageTokenRequest): MessageTokenResponse {
    return CommunityRpc.MESSAGE_SERVICE.getMessageToken(request)
}
