/*
 * Immutable pair of per-platform version strings, either of which may be null.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

data class Version(
        @JSONField(name = "android")
        val android: String?,
        @JSONField(name = "ios")
        val ios: String?
)
