/*
 * Common base so group headers and friends can share one sorted list.
 */
package com.mivano.databox.community.friends.friendlist.entity

/**
 * 好友列表中的条目（分组标题或好友）
 *
 * [pinyinFirstSpell] 用于排序/分组的拼音首字母
 */
abstract class FriendListEntity {
    abstract val pinyinFirstSpell: String
    abstract val structuredNameRepr: String
}
