package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ListShareLinkRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkResponse

/**
 * 列举外链分享
 */
suspend fun CommunityRpc.shareList(request: ListShareLinkRequest): ListShareLinkResponse = SHARE_LINK_SERVICE.list(request)
