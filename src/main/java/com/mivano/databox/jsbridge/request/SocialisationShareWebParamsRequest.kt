/*
 * Holds the webpage part of a share request, and fastjson fills each property from the JSON key of
 * the same name.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

/**
 * Any key missing from the JSON leaves an empty string here, not null.
 */
class SocialisationShareWebParamsRequest {
    /**
     * 跳转链接
     */
    @JSONField(name = "link")
    var link: String = ""

    /**
     * 标题
     */
    @JSONField(name = "title")
    var title: String = ""

    /**
     * 副标题
     */
    @JSONField(name = "subtitle")
    var subtitle: String = ""

    /**
     * 缩略图
     */
    @JSONField(name = "thumbnailUrl")
    var thumbnailUrl: String = ""
}
