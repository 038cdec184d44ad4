/*
 * Forwards a subscription activity list request, unchanged, to the user service RPC and returns
 * its response.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityRequest
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityResponse

/**
 * Suspends, so it must be called from a coroutine.
 */
suspend fun shareUserSubscriptionActivityList(request: ListShareSubscriptionActivityRequest): ListShareSubscriptionActivityResponse =
    CommunityRpc.USER_SERVICE.subscriptionActivityList(request)
