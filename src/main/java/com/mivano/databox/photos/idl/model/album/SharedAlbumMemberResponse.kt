/*
 * Member list response; fastjson fills items with SharedAlbumMember entries and sets creator name,
 * total count and role type from their keys.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbumMember
import java.io.Serializable

/**
 * Absent keys leave items null, the strings empty and totalCount at 0.
 */
class SharedAlbumMemberResponse : Serializable {
    /**
     * 成员列表
     */
    @field:JSONField(name = "items")
    var items: List<SharedAlbumMember>? = null

    /**
     * 创建者显示名称
     */
    @field:JSONField(name = "creatorDisplayName")
    var creatorDisplayName: String = ""

    /**
     * 总数量
     */
    @field:JSONField(name = "totalCount")
    var totalCount: Int = 0

    /**
     * 角色类型
     */
    @field:JSONField(name = "roleType")
    var roleType: String = ""
}
