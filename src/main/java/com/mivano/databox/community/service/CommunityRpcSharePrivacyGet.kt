package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel

/**
 * 获取私密分享
 */
suspend fun CommunityRpc.sharePrivacyGet(request: ShareSimpleRequest): ShareLinkModel =
    SHARE_LINK_SERVICE.getPrivacy(request)
