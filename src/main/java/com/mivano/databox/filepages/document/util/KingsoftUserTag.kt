/*
 * Holds the parsed user-tag JSON. The JSONField names map snake_case keys onto camelCase
 * properties, and every property is nullable.
 */
package com.mivano.databox.filepages.document.util

import com.alibaba.fastjson.annotation.JSONField

data class KingsoftUserTag(
    @JSONField(name = "app")
    var app: String? = null,

    @JSONField(name = "target_id")
    var targetId: String? = null,

    @JSONField(name = "target_uri")
    var targetUri: String? = null
)
