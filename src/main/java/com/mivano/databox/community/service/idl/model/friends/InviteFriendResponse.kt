/*
 * Holds eight nullable strings read from JSON keys of the same names, covering a description, a
 * url and share titles, images and mode; any absent key leaves its field null.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class InviteFriendResponse {

    @JSONField(name = "description")
    var description: String? = null

    @JSONField(name = "shareAppletsImageUrl")
    var shareAppletsImageUrl: String? = null

    @JSONField(name = "shareAppletsUrl")
    var shareAppletsUrl: String? = null

    @JSONField(name = "shareImageUrl")
    var shareImageUrl: String? = null

    @JSONField(name = "shareMode")
    var shareMode: String? = null

    @JSONField(name = "shareSubTitle")
    var shareSubTitle: String? = null

    @JSONField(name = "shareTitle")
    var shareTitle: String? = null

    @JSONField(name = "url")
    var url: String? = null
}
