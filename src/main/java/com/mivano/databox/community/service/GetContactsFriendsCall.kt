/*
 * Forwards the caller's contact friend list request to FRIEND_SERVICE.getContactFriendList; any
 * exception from that call propagates to the caller.
 */
package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.friends.ContactFriendListRequest
import com.mivano.databox.community.service.idl.model.friends.ContactFriendListResponse

internal suspend fun GetContactsFriendsCall(
    request: ContactFriendListRequest,
): ContactFriendListResponse {
    return CommunityRpc.FRIEND_SERVICE.getContactFriendList(request)
}
