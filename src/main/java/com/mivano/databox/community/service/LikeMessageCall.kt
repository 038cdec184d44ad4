package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareLikeMessageRequest
import com.mivano.databox.community.service.idl.model.ShareLikeMessageResponse

// --------------- 消息点赞 ---------------
suspend fun likeMessage(request: ShareLikeMessageRequest): ShareLikeMessageResponse = CommunityRpc.USER_SERVICE.likeMessage(request)
