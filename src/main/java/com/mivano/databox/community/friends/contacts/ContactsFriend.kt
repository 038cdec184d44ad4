/*
 * One contact row: nickname, phone number and a three-state friend flag.
 */
package com.mivano.databox.community.friends.contacts

data class ContactsFriend(
    val nickName: String,
    val telephoneNumber: String,
    var isFriend: Boolean?// true:已是好友 false:非好友 null:不显示添加按钮
)
