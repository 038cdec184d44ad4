/*
 * Friend-list row for one other user, holding ids, avatar URL, nickname and origin as read-only
 * values, with the nickname feeding both sort keys FriendListEntity requires.
 */
package com.mivano.databox.community.friends.friendlist.entity

import java.io.Serializable
import net.sourceforge.PinyinUtil

class Friend(
    private val _selfUserId: String?,
    private val _friendUserId: String,
    private val _headUrl: String?,
    private val _nickName: String,
    private val _origin: String?,
    private val _originDisplay: String?
) : FriendListEntity(), Serializable {

    val selfUserId: String? get() = _selfUserId
    val friendUserId: String get() = _friendUserId
    val headUrl: String? get() = _headUrl
    val nickName: String get() = _nickName

    val origin: String? get() = _origin

    val originDisplay: String? get() = _originDisplay

    // 使用委托可以确保 pyFirstSpell 只计算一次
    private val pyFirstSpellDelegate = lazy { PinyinUtil.converterToFirstSpell(nickName) }
    private val pyFirstSpell by pyFirstSpellDelegate

    /**
     * The pinyin conversion runs on the first read of this property, not at construction, so
     * creating many Friend objects triggers no conversions.
     */
    override val pinyinFirstSpell get() = pyFirstSpell

    override val structuredNameRepr: String get() = nickName
}
