package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ListShareLinkResponse
import com.mivano.databox.community.service.idl.model.ListSharePrivacyLinkRequest

/**
 * 用户私密链接列表
 */
suspend fun CommunityRpc.shareList(request: ListSharePrivacyLinkRequest): ListShareLinkResponse =
    SHARE_LINK_SERVICE.list(request)
