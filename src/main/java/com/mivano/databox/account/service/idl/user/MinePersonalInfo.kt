/*
 * Serializable profile summary for a user. Every property is nullable, the two counts default to
 * zero and the rest default to null.
 */
package com.mivano.databox.account.service.idl.user

import java.io.Serializable

data class MinePersonalInfo (
    val userId: String? = null,
    var displayName : String? = null,
    val avatar : String? = null,
    val membershipIcon: String? = null,
    val followingCount: Long? = 0,
    val friendCount: Long? = 0,
    val joinTime: String? = null,
    val no: Long? = null,
    val subTitle: String? = null,
    val badges: List<UserBadge>? = null,
    var description: String? = null
):Serializable
