/*
 * Holds one extract-code request and, when invoked from a coroutine, returns the
 * ShareExtractCodeResponse that SHARE_LINK_SERVICE.extractCode gives for it.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareExtractCodeRequest
import com.mivano.databox.community.service.idl.model.ShareExtractCodeResponse

internal class ShareExtractCodeCall(private val request: ShareExtractCodeRequest) {

    suspend operator fun invoke(): ShareExtractCodeResponse =
        CommunityRpc.SHARE_LINK_SERVICE.extractCode(request)
}
