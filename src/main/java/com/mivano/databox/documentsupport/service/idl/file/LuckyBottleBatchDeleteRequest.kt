/*
 * Request body carrying the numeric ids to delete, serialized by fastjson as id_list.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LuckyBottleBatchDeleteRequest : Serializable {
    @field:JSONField(name = "id_list")
    var idList: List<Long>? = null
}
