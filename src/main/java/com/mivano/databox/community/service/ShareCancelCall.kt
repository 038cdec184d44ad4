/*
 * Cancels a share link by passing the stored request to SHARE_LINK_SERVICE.cancel. The caller gets
 * the raw Retrofit Response and must check its status.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import retrofit2.Response

internal class ShareCancelCall(private val request: ShareSimpleRequest) {

    suspend operator fun invoke(): Response<Unit> {
        return CommunityRpc.SHARE_LINK_SERVICE.cancel(request)
    }
}
