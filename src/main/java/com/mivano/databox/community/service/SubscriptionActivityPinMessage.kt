/*
 * Forwards a pin request for a subscription activity to the user service RPC, which replies with
 * an EmptyResponse.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.ShareActivityPinRequest

suspend fun subscriptionActivityPinMessage(request: ShareActivityPinRequest): EmptyResponse =
    CommunityRpc.USER_SERVICE.subscriptionActivityPinMessage(request)
