package com.mivano.databox.community.service

import com.mivano.databox.community.service.idl.model.friends.InviteFriendRequest
import com.mivano.databox.community.service.idl.model.friends.InviteFriendResponse

// --------------- 邀请好友 ---------------
suspend fun inviteFriend(request: InviteFriendRequest): InviteFriendResponse = CommunityRpc.FRIEND_SERVICE.invite(request)
