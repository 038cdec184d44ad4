/*
 * A stored contact as returned by the service. The gmt_create key maps to gmtCreatedDate.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class RemoteContactItem {
    @JSONField(name = "id")
    var id: Long? = null

    @JSONField(name = "gmt_create")
    var gmtCreatedDate: Long? = null

    @JSONField(name = "content")
    var content: ContactContent? = null
}
