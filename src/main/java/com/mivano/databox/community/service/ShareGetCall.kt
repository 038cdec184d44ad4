/*
 * Fetches a ShareLinkModel from SHARE_LINK_SERVICE.get for the stored request whenever the
 * instance is invoked from a coroutine.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareSimpleRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel

internal class ShareGetCall(private val request: ShareSimpleRequest) {

    suspend operator fun invoke(): ShareLinkModel = CommunityRpc.SHARE_LINK_SERVICE.get(request)
}
