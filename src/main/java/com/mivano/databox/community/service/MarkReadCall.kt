package com.mivano.databox.community.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest

// --------------- 标记已读 ---------------
suspend fun markRead(request: OneUserRequest): EmptyResponse = CommunityRpc.USER_SERVICE.markRead(request)
