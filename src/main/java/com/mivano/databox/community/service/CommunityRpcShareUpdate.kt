package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareUpdateRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel

/**
 * 更新分享
 */
suspend fun CommunityRpc.shareUpdate(request: ShareUpdateRequest): ShareLinkModel = SHARE_LINK_SERVICE.update(request)
