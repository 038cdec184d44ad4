package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.UserSummaryRequest
import com.mivano.databox.community.service.idl.model.UserSummaryResponse

// --------------- 获取用户概要 ---------------
suspend fun getUserSummary(request: UserSummaryRequest): UserSummaryResponse = CommunityRpc.MESSAGE_SERVICE.getUserSummary(request)
