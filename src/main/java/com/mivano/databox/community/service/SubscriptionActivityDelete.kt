/*
 * Forwards an activity delete request to the user service RPC; the reply is an EmptyResponse with
 * no payload.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.ShareActivityDeleteRequest

suspend fun subscriptionActivityDelete(request: ShareActivityDeleteRequest): EmptyResponse =
    CommunityRpc.USER_SERVICE.subscriptionActivityDelete(request)
