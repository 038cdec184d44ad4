/*
 * Binds drive_id for a request to clean orphan files; the class is open for subclassing.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class OrphanFileCleanRequest : Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null
}
