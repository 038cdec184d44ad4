package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareTokenRequest
import com.mivano.databox.community.service.idl.model.ShareTokenResponse

// --------------- 获取分享口令 ---------------
suspend fun getShareToken(request: ShareTokenRequest): ShareTokenResponse =
    CommunityRpc.SHARE_LINK_SERVICE.getShareToken(request)
