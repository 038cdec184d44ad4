package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileRequest
import com.mivano.databox.community.service.idl.model.SharePrivacySaveFileResponse

/**
 * 私密链接保存文件
 */
suspend fun CommunityRpc.shareSaveFile(shareToken: String, request: SharePrivacySaveFileRequest): SharePrivacySaveFileResponse =
    SHARE_LINK_SERVICE.shareSaveFile(shareToken, request)
