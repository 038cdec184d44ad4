package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyRequest
import com.mivano.databox.community.service.idl.model.ListShareLinkRecentCopyResponse

/**
 * 最近分享转存列表
 */
suspend fun CommunityRpc.shareLinkRecentCopy(request: ListShareLinkRecentCopyRequest): ListShareLinkRecentCopyResponse =
    SHARE_LINK_SERVICE.getTransferredShareRecentCopyList(request)
