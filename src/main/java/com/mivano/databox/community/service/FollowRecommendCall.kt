/*
 * Passes a follow-recommendation request to CommunityRpc.USER_SERVICE.followRecommend and returns
 * its response as is, with no added checks.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.FollowRecommendRequest
import com.mivano.databox.community.service.idl.model.FollowRecommendResponse

internal suspend fun FollowRecommendCall(
    request: FollowRecommendRequest,
): FollowRecommendResponse {
    return CommunityRpc.USER_SERVICE.followRecommend(request)
}
