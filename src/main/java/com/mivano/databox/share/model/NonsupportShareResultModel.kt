/*
 * Describes unsupported files found while sharing, with the first file's name and reason.
 */
package com.mivano.databox.share.model

import com.mivano.databox.share.launch.NonsupportShareReasonType

data class NonsupportShareResultModel(
    val isAll: Boolean,
    val isCertain: Boolean,
    val firstFileName: String,
    val fileIdList: List<String>,
    val firstReasonType: NonsupportShareReasonType
) {
    /**
     * Gives the list count only when isCertain is true; otherwise null.
     */
    fun getSize(): Int? {
        return if (isCertain) fileIdList.size else null
    }
}
