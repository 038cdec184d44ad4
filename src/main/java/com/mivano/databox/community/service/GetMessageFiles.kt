/*
 * Forwards a conversation message files request unchanged to CommunityRpc.AIM_SERVICE and returns
 * its response directly, suspending while that call runs.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ConversationMessageFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageFilesResponse

suspend fun getMessageFiles(request: ConversationMessageFilesRequest): ConversationMessageFilesResponse {
    return CommunityRpc.AIM_SERVICE.getMessageFiles(request)
}
