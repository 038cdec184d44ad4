/*
 * Describes the user who created an item by user ID, display name and avatar, each defaulting to
 * an empty string until set.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CreatorVO : Serializable {
    /**
     * 创建者用户id
     */
    @JSONField(name = "userId")
    
    var userId: String = ""

    /**
     * 显示名
     */
    @JSONField(name = "displayName")
    
    var displayName: String = ""

    /**
     * 头像
     */
    @JSONField(name = "avatar")
    
    var avatar: String = ""

}
