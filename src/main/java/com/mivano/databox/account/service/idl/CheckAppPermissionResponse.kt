/*
 * Holds an allow flag and two URL strings as the permission answer, with every field left null
 * when absent.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CheckAppPermissionResponse(
    @JSONField(name="allow")
    var allow: Boolean? = null,
    @JSONField(name="authorizeURL")
    var authorizeURL: String? = null,
    @JSONField(name="previewURL")
    var previewURL: String? = null
) : Serializable {
}
