/*
 * Serializable share-link tag holding a type string and an icon URL, both nullable and mutable.
 */
package com.mivano.databox.share.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ShareLinkTagModel : Serializable {

    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "icon_url")
    var iconUrl: String? = null

}
