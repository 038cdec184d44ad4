package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ListFollowingRequest
import com.mivano.databox.community.service.idl.model.ListFollowingResponse

// --------------- 获取关注列表 ---------------
suspend fun listFollowing(request: ListFollowingRequest): ListFollowingResponse = CommunityRpc.USER_SERVICE.listFollowing(request)
