/*
 * Header entry with the total size and total group count, copied from an info response, with
 * missing values defaulting to zero.
 */
package com.mivano.databox.recyclebin.cleanup.repeatfile

import com.mivano.databox.recyclebin.service.idl.RepeatFileInfoResponse

class RepeatFileHeader(
    var totalSize: Long,
    var totalGroupCount: Long
) : AbsRepeatFile() {

    companion object {

        fun fromModel(response: RepeatFileInfoResponse): RepeatFileHeader {
            return RepeatFileHeader(
                response.totalSize ?: 0,
                response.totalGroupCount ?: 0
            )
        }
    }
}
