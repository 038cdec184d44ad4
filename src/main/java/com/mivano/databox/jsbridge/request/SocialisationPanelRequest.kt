/*
 * Holds a JSON request listing channel names, a keeping flag, a title, content and an optional
 * nested block of more channels.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class SocialisationPanelRequest {

    /**
     * Read from the "morePanelParams" key, with its own channel list and a title that defaults to
     * "".
     */
    class MorePanelParams {
        @JSONField(name = "channels")
        var channels: Array<String>? = null

        @JSONField(name = "title")
        var title: String = ""
    }

    @JSONField(name = "channels")
    var channels: Array<String>? = null

    @JSONField(name = "isKeeping")
    var isKeeping: Boolean = false

    @JSONField(name = "morePanelParams")
    var morePanelParams: MorePanelParams? = null

    @JSONField(name = "content")
    var content: String = ""

    @JSONField(name = "title")
    var title: String = ""
}
