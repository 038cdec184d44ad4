/*
 * Fetches all friends from FRIEND_SERVICE.getAllFriends, building a fresh EmptyRequest so callers
 * pass no arguments.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.community.service.idl.model.friends.AllFriendsResponse

internal suspend fun GetAllFriendsCall(): AllFriendsResponse {
    return CommunityRpc.FRIEND_SERVICE.getAllFriends(EmptyRequest())
}
