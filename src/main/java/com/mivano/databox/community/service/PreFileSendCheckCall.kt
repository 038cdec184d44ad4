/*
 * Holds one file-check request and, when invoked from a coroutine, forwards it unchanged to
 * AIM_SERVICE.preFileSendCheck and returns that response.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ConversationCheckFileRequest
import com.mivano.databox.community.service.idl.model.ConversationCheckFileResponse

internal class PreFileSendCheckCall(private val request: ConversationCheckFileRequest) {

    suspend operator fun invoke(): ConversationCheckFileResponse =
        CommunityRpc.AIM_SERVICE.preFileSendCheck(request)
}
