/*
 * Holds three optional search text settings, each read from a JSON key matching its own property
 * name.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class SearchResource {

    @JSONField(name = "searchContentPrefix")
    var searchContentPrefix: String? = null

    @JSONField(name = "searchDefaultContent")
    var searchDefaultContent: String? = null

    @JSONField(name = "searchPrefix")
    var searchPrefix: String? = null
}
