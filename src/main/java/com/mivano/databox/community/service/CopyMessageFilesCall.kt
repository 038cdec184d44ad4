/*
 * Sends a conversation-message copy-files request to CommunityRpc.AIM_SERVICE.copyMessageFiles,
 * suspends until it answers, and returns that response unchanged.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesRequest
import com.mivano.databox.community.service.idl.model.ConversationMessageCopyFilesResponse

internal suspend fun CopyMessageFilesCall(
    request: ConversationMessageCopyFilesRequest,
): ConversationMessageCopyFilesResponse {
    return CommunityRpc.AIM_SERVICE.copyMessageFiles(request)
}
