/*
 * Hands an anonymous share receive request to CommunityRpc.SHARE_LINK_SERVICE and returns the
 * share receive response unchanged.
 */
package com.mivano.databox.community.service

import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.receive.idl.model.ShareReceiveRequest

suspend fun getShareByAnonymous(request: ShareReceiveRequest): ShareReceiveResponse {
    return CommunityRpc.SHARE_LINK_SERVICE.getShareByAnonymous(request)
}
