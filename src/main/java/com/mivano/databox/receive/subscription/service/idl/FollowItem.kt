/*
 * Turns a FollowModel into a serializable follow-list entry. Profile fields pass through the
 * constructor unchanged, except that a blank nickname is replaced first. The parsed latest
 * messages then fill latestActivity, latestMessage and updateDate. The unread flag is copied last.
 * Fields declared in the body start empty, so an item built directly has no latest message until
 * they are set.
 */
package com.mivano.databox.receive.subscription.service.idl

import com.mivano.databox.account.user.isMineUserId
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject
import com.mivano.databox.receive.subscription.utils.ShareSubscriptionObjectHelper
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * <pre>
 *    A FollowItem represents informations of a user, as well as user's latest message,
 *    [latestMessage] and its "unread status", [hasUnreadMessage]
 * </pre>
 */
class FollowItem(
    var userId: String,
    var nickName: String,
    var phone: String? = null,
    var avatar: String? = null,
    var description: String? = null,
    var isFollowing: Boolean = false,
    val followerCount: Int = 0,
    val isPunished: Boolean = false,
    val createInfo: CreateInfoResponse? = null,
    val homepageVisibleTimeRangeInMillis: Long? = null,
    val homepageVisibleTimeRangeText: String? = null,
) : Serializable {
    /**
     * Never set by fromModel, so it stays null unless a caller assigns it.
     */
    var count: Int? = null
    var hasUnreadMessage = false
    var latestActivity: ShareSubscriptionActivityItemObject? = null
    var updateDate: Long? = null
    var latestMessage = ""

    /**
     * Delegates to isMineUserId on userId, so it is recomputed on every read and follows later
     * changes to userId.
     */
    val isMime: Boolean
        get() = userId.isMineUserId()

    companion object {
        @JvmStatic
        fun fromModel(item: FollowModel?): FollowItem? {
            // A null model gives a null item, and so does a missing userId on the next line;
            // callers must handle both cases.
            if (item == null) return null

            val userId = item.userId ?: return null
            // Falls back to phone when nickName is null or empty, and to "" when phone is also
            // null. For example, nickName "" with phone null gives "".
            val nickName = if (item.nickName.isNullOrEmpty()) {
                item.phone
            } else {
                item.nickName
            } ?: ""

            val followItem = FollowItem(
                userId,
                nickName,
                item.phone,
                item.avatar,
                item.description,
                item.isFollowing,
                item.followerCount,
                item.isPunished,
                item.creatorInfo,
                item.homepageVisibleTimeRangeInMillis,
                item.homepageVisibleTimeRangeText,
            )

            // Only the element at index 0 is used; an empty parse result resets all three fields
            // to their empty defaults.
            val messages = ShareSubscriptionObjectHelper.parseModels(item.latestMessages)
            if (messages.isEmpty()) {
                followItem.latestActivity = null
                followItem.latestMessage = ""
                followItem.updateDate = null
            } else {
                followItem.latestActivity = messages[0]
                // A null displayContent becomes "", keeping latestMessage non-null.
                followItem.latestMessage = messages[0].displayContent ?: ""
                followItem.updateDate = messages[0].gmtModified
            }

            // Copied whether or not any message parsed, so an item can be unread with an empty
            // latestMessage.
            followItem.hasUnreadMessage = item.hasUnreadMessage

            return followItem
        }
    }
}
