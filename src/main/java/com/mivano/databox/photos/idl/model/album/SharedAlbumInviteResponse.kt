/*
 * Response describing how an album invitation is shared; fastjson fills each field from its JSON
 * key, and absent keys keep the defaults.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field but message is nullable and stays null when its key is missing; message falls back
 * to an empty string instead.
 */
class SharedAlbumInviteResponse : Serializable {
    /**
     * 封面图
     */
    @field:JSONField(name = "shareImageUrl")
    var shareImageUrl: String? = null

    /**
     * 分享模式
     */
    @field:JSONField(name = "shareMode")
    var shareMode: String? = null

    /**
     * 副标题
     */
    @field:JSONField(name = "shareSubTitle")
    var shareSubTitle: String? = null

    /**
     * 标题
     */
    @field:JSONField(name = "shareTitle")
    var shareTitle: String? = null

    /**
     * 分享链接
     */
    @field:JSONField(name = "url")
    var url: String? = null

    /**
     * 消息提示
     */
    @field:JSONField(name = "message")
    var message: String = ""
}
