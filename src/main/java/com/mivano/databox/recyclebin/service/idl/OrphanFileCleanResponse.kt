/*
 * Carries the has_more flag of an orphan-file clean reply; null when omitted.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OrphanFileCleanResponse : Serializable {
    @JSONField(name = "has_more")
    var hasMore: Boolean? = null
}
