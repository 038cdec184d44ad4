/*
 * Sends a recent update request to CommunityRpc.BIZ_SHARE_SERVICE and returns its response
 * directly, so callers must be suspending or coroutine code.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.RecentUpdateRequest
import com.mivano.databox.community.service.idl.model.RecentUpdateResponse

suspend fun getRecentUpdateFiles(request: RecentUpdateRequest): RecentUpdateResponse {
    return CommunityRpc.BIZ_SHARE_SERVICE.getRecentUpdateFiles(request)
}
