/*
 * Invoking it forwards the stored list request to
 * SHARE_LINK_SERVICE.deleteTransferredShareRecentCopyRecord and returns that call's EmptyResponse.
 * The request is fixed at construction, so every invoke sends the same one.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.ListShareLinkDeleteCopyRecordRequest

internal class ShareLinkDeleteCopyRecordCall(
    private val request: ListShareLinkDeleteCopyRecordRequest,
) {

    suspend operator fun invoke(): EmptyResponse {
        return CommunityRpc.SHARE_LINK_SERVICE.deleteTransferredShareRecentCopyRecord(request)
    }
}
