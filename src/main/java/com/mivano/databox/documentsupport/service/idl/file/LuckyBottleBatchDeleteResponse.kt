/*
 * Reply to a batch delete. result stays null when the JSON omits it.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LuckyBottleBatchDeleteResponse : Serializable {
    @field:JSONField(name = "result")
    var result: Boolean? = null
}
