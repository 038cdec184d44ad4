/*
 * Holds one remove-friend request and, when invoked from a coroutine, sends it through
 * FRIEND_SERVICE and returns its EmptyResponse.
 */
package com.mivano.databox.community.service

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.friends.RemoveFriendRequest

internal class RemoveFriendCall(private val request: RemoveFriendRequest) {

    suspend operator fun invoke(): EmptyResponse = CommunityRpc.FRIEND_SERVICE.removeFriend(request)
}
