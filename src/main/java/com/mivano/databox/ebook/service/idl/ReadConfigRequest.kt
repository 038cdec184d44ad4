/*
 * Request body with one nullable code field, written under the JSON key "code".
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

data class ReadConfigRequest(
    @JSONField(name = "code")
    val code: String?,

    ) {
}
