/*
 * Carries two device identifiers for a license read request, which fastjson serializes under the
 * property names.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

/**
 * Either identifier may be null.
 */
data class ReadLicenseRequest(
    @JSONField(name = "adriveDeviceId")
    val adriveDeviceId: String?,
    @JSONField(name = "ttsDeviceId")
    val ttsDeviceId: String?
){companion object {@kotlin.jvm.Transient private var `$surgeonFlag`:com.alibaba.surgeon.bridge.ISurgeon? = null }

}
