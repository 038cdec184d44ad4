/*
 * Forwards a share receive request to CommunityRpc.SHARE_LINK_SERVICE and returns its privacy
 * response as is, and any exception propagates uncaught.
 */
package com.mivano.databox.community.service

import com.mivano.databox.receive.idl.model.SharePrivacyReceiveResponse
import com.mivano.databox.receive.idl.model.ShareReceiveRequest

suspend fun getSharePrivacyByAnonymous(request: ShareReceiveRequest): SharePrivacyReceiveResponse {
    return CommunityRpc.SHARE_LINK_SERVICE.getSharePrivacyByAnonymous(request)
}
