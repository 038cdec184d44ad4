/*
 * Request identifying a file by drive id and file id, plus a shared album id.
 */
package com.mivano.pantransfer.rpc.idl.model.download

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class GetDownloadUrlRequest : Serializable {
    /**
     * The JSON key is boundId.
     */
    @JSONField(name = "boundId")
    var sharedAlbumId: String = ""

    @JSONField(name = "drive_id")
    var driveId: String = ""

    @JSONField(name = "file_id")
    var fileId: String = ""
}
