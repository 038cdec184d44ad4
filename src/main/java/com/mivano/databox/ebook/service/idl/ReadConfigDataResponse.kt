/*
 * Wraps the voice list under the JSON key "voices", and that list may be null.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

data class ReadConfigDataResponse(
    @JSONField(name = "voices")
    val voices: List<ReadConfigVoiceResponse>?,

) {
}
