package com.mivano.databox.community.service

import com.mivano.databox.receive.subscription.service.idl.FollowModel
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest

// --------------- 获取分享人信息 ---------------
suspend fun getShareUserInfo(request: OneUserRequest): FollowModel = CommunityRpc.USER_SERVICE.getShareUserInfo(request)
