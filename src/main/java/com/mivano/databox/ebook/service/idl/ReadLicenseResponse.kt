/*
 * Holds the values a read-license reply returns, bound by fastjson from JSON keys that match each
 * property name.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every property is nullable, so a key missing from the reply yields null instead of failing.
 */
data class ReadLicenseResponse(
    @JSONField(name = "ttsDeviceId") val ttsDeviceId: String?,
    @JSONField(name = "stsAccessKeyId") val stsAccessKeyId: String?,
    @JSONField(name = "stsAccessKeySecret") val stsAccessKeySecret: String?,
    @JSONField(name = "stsToken") val stsToken: String?,
    @JSONField(name = "appKey") val appKey: String?
)
