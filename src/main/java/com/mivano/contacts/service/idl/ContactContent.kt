/*
 * One contact's payload as JSON. Every field is a nullable string and is left null when its key is
 * absent.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class ContactContent {
    @JSONField(name = "value")
    var value: String? = null

    @JSONField(name = "version")
    var version: String? = null

    @JSONField(name = "format")
    var format: String? = null

    @JSONField(name = "hash")
    var hash: String? = null

    @JSONField(name = "avatar")
    var avatar: String? = null
}
