/*
 * Sends a sync status update through the share link service, not the user service, and returns the
 * ShareLinkModel it answers with.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.ShareSyncStatusUpdateRequest
import com.mivano.databox.share.service.idl.model.ShareLinkModel

suspend fun updateSyncStatus(request: ShareSyncStatusUpdateRequest): ShareLinkModel =
    CommunityRpc.SHARE_LINK_SERVICE.updateSyncStatus(request)
