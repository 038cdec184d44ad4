/*
 * Holds the profile data for a system user-info row: id, avatar, name, description and follower
 * count.
 */
package com.mivano.databox.community.conversation.adapter.objects

import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R

class ConversationMessageSystemUserInfoItemObject(
    val userId: String,
    val avatarUrl: String?,
    val userName: String?,
    val description: String?,
    val followerCount: Int
) : ConversationMessageItemObject() {
    override fun getItemType(): Int = TYPE_SYSTEM_USER_INFO

    /**
     * Inserts followerCount as a string into the share_user_home_user_info resource text.
     */
    fun getShareInfo(): String {
        return AppContext.get()
            .getString(R.string.share_user_home_user_info, followerCount.toString())
    }
}
