/*
 * Serializable data holder for one member of a shared album, whose fields are bound to JSON keys
 * by fastjson annotations; text fields default to empty strings and the image count to zero.
 */
package com.mivano.databox.photos.idl.model.sharedalbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumMember : Serializable {

    /**
     * 成员用户ID
     */
    @JSONField(name = "userId")
    var userId: String = ""

    /**
     * 成员用户头像
     */
    @JSONField(name = "avatar")
    var avatar: String = ""

    /**
     * 成员用户名
     */
    @JSONField(name = "displayName")
    var displayName: String = ""

    /**
     * 成员角色类型
     */
    @JSONField(name = "roleType")
    var roleType: String = ""

    /**
     * 图片数量
     */
    @JSONField(name = "imageCount")
    var imageCount: Int = 0

    /**
     * Bound to the "displayDescription" key, and empty when the JSON omits it.
     */
    @JSONField(name = "displayDescription")
    var displayDescription: String = ""

}
