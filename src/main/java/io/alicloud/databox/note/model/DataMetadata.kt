/*
 * Holds a mutable, serializable record of a drive ID, a file ID and a fractional timestamp.
 */
package io.alicloud.databox.note.model

import java.io.Serializable

class DataMetadata : Serializable {
    /**
     * 仓库ID
     */
    var driveId: String? = null

    /**
     * 文件id
     */
    var fileId: String? = null

    /**
     * 修改时间
     */
    var timestamp: Double? = null
}
