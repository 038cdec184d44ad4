/*
 * Asks CommunityRpc.SHARE_LINK_SERVICE for a share message and returns the resulting
 * ShareLinkModel without any local transformation.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareGetMessageRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel

suspend fun getShareMessage(request: ShareGetMessageRequest): ShareLinkModel {
    return CommunityRpc.SHARE_LINK_SERVICE.getShareMessage(request)
}
