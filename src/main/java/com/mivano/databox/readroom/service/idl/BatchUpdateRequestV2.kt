/*
 * Request body for the batch update call, pairing one operation code with the files it applies to.
 */
package com.mivano.databox.readroom.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.SimpleDriveFile

data class BatchUpdateRequestV2(
    @JSONField(name = "operation") val operation: Int,
    @JSONField(name = "files") val files: List<SimpleDriveFile>,
) {
    /**
     * Equality compares the operation code and then the file lists element by element through List
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatchUpdateRequestV2

        if (operation != other.operation) return false
        if (files != other.files) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes operation with the list hash using the 31 multiplier, so equal requests always
        // hash alike.
        var result = operation
        result = 31 * result + files.hashCode()
        return result
    }
}
