/*
 * Holds one user notice that fastjson maps field by field from same-named JSON keys. The companion
 * constants name the two content types, html and url.
 */
package com.mivano.databox.idl.model.member

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 用户公告
 */
class UserNotice : Serializable {
    //公告内容类型
    @JSONField(name = "contentType")
    var contentType: String?=null

    //公告内容 URL ,HTML 两种
    @JSONField(name = "content")
    var content :String?=null

    //窗口高度
    @JSONField(name = "windowHeight")
    var windowHeight: String?=null

    @JSONField(name = "id")
    var id: String?=null //公告 id

    @JSONField(name = "code")
    var code: String?=null

    /**
     * TYPE_HTML and TYPE_URL are the two contentType values that the content field's comment
     * describes.
     */
    companion object {
        /**
         * 公告内容类型：html
         */
        const val TYPE_HTML = "html"

        /**
         * 公告内容类型：url
         */
        const val TYPE_URL = "url"
    }
}
