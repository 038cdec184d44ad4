package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareSimpleRequest

import retrofit2.Response

/**
 * 取消私密分享
 */
suspend fun CommunityRpc.sharePrivacyCancel(request: ShareSimpleRequest): Response<Unit> =
    SHARE_LINK_SERVICE.cancelPrivacy(request)
