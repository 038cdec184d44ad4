/*
 * Holds a share request with business info, a list of channel names, a per-channel map, and
 * top-level type, web page parameters, title and content.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class ShareNormalRequest {
    @JSONField(name = "biz")
    var biz: String? = null

    @JSONField(name = "bizInfo")
    var bizInfo: ShareNormalBizInfoRequest? = null

    @JSONField(name = "channels")
    var channels: Array<String>? = null

    /**
     * Each value repeats the type, webpageInfo and content keys that also appear at this level.
     */
    @JSONField(name = "channelsContent")
    var channelsContent: MutableMap<String, ShareNormalChannelRequest>? = null

    @JSONField(name = "isKeeping")
    var isKeeping: Boolean = false

    /**
     * Title and content default to empty strings, so absent keys give "" rather than null, and
     * isKeeping defaults to false.
     */
    @JSONField(name = "title")
    var title: String = ""

    @JSONField(name = "content")
    var content: String = ""

    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "webpageInfo")
    var webpageInfo: SocialisationShareWebParamsRequest? = null
}
