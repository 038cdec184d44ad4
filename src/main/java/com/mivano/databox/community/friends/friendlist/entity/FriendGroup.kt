/*
 * Header row of the friend list whose title serves unchanged as both sort key and name.
 */
package com.mivano.databox.community.friends.friendlist.entity

class FriendGroup(private val _title: String) : FriendListEntity() {

    val title: String get() = _title

    override val pinyinFirstSpell: String get() = _title

    override val structuredNameRepr: String get() = title

}
