/*
 * Describes one voice entry of a read config, with each property mapped by fastjson from the JSON
 * key of the same name.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field is a nullable String, including support, which is kept as text rather than a
 * boolean.
 */
data class ReadConfigVoiceResponse(
    @JSONField(name = "cnd")
    val cnd: String?,
    @JSONField(name = "desc")
    val desc: String?,
    @JSONField(name = "name")
    val name: String?,
    @JSONField(name = "support")
    val support: String?,
    @JSONField(name = "fontName")
    val fontName: String?
){companion object {@kotlin.jvm.Transient private var `$surgeonFlag`:com.alibaba.surgeon.bridge.ISurgeon? = null }

}
