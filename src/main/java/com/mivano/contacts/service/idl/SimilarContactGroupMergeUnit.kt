/*
 * One merge unit, pairing an added contact with a list of ids held as strings.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class SimilarContactGroupMergeUnit {
    @JSONField(name = "add")
    var add: ContactContent? = null

    @JSONField(name = "ids")
    var ids: List<String>? = null
}
