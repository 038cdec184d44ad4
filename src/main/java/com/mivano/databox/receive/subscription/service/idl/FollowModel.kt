/*
 * Carries one followed user's profile and follow status for JSON exchange, with fastjson mapping
 * each snake_case key to a Kotlin property. Nested latest activity items and creator info travel
 * inside it, and the whole object is Serializable.
 */
package com.mivano.databox.receive.subscription.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * userId is the only parameter without a default, so every construction must supply it. nickName
 * defaults to an empty string, while the other optional strings default to null, counts to 0 and
 * flags to false.
 */
class FollowModel(@JSONField(name = "description") var description: String? = null,
                  @JSONField(name = "avatar") var avatar: String? = null,
                  @JSONField(name = "user_id") var userId: String,
                  @JSONField(name = "phone") var phone: String? = null,
                  @JSONField(name = "nick_name") var nickName: String? = "",
                  @JSONField(name = "follower_count") var followerCount: Int = 0,
                  @JSONField(name = "is_following") var isFollowing: Boolean = false, //是否正在关注
                  @JSONField(name = "is_punished") var isPunished: Boolean = false, //是否被惩罚
                  @JSONField(name = "has_unread_message") var hasUnreadMessage: Boolean = false, //是否有未读消息

                  @JSONField(name = "latest_messages") var latestMessages: List<ListShareSubscriptionItemActivityResponse>? = null,
                  @JSONField(name = "creator_info") var creatorInfo: CreateInfoResponse? = null,
                  @JSONField(name = "homepage_visible_time_range_in_millis") var homepageVisibleTimeRangeInMillis: Long? = null,
                  @JSONField(name = "homepage_visible_time_range_text") var homepageVisibleTimeRangeText: String? = null): Serializable {

}
