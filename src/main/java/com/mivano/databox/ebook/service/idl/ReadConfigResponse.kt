/*
 * Holds a response with a code string and a nested ReadConfigDataResponse, mapped by fastjson from
 * same-named JSON keys.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

/**
 * Both fields are nullable, so callers must check for null.
 */
data class ReadConfigResponse(
    @JSONField(name = "code")
    val code: String?,
    @JSONField(name = "config")
    val config: ReadConfigDataResponse?
){companion object {@kotlin.jvm.Transient private var `$surgeonFlag`:com.alibaba.surgeon.bridge.ISurgeon? = null }

}
