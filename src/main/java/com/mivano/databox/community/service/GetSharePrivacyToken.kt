/*
 * Passes a share token request to CommunityRpc.SHARE_LINK_SERVICE and returns the privacy token
 * response, with no validation or error handling here.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.SharePrivacyTokenResponse
import com.mivano.databox.community.service.idl.model.ShareTokenRequest

suspend fun getSharePrivacyToken(request: ShareTokenRequest): SharePrivacyTokenResponse {
    return CommunityRpc.SHARE_LINK_SERVICE.getSharePrivacyToken(request)
}
