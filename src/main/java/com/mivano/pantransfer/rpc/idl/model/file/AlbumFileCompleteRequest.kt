/*
 * Request naming a file by drive id and file id, along with its content hash and the hash
 * algorithm.
 */
package com.mivano.pantransfer.rpc.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumFileCompleteRequest : Serializable {

    @JSONField(name = "drive_id")
    var driveId: String = ""

    @JSONField(name = "file_id")
    var fileId: String = ""

    /**
     * Defaults to sha1.
     */
    @JSONField(name = "content_hash_name")
    var hashType = "sha1"

    @JSONField(name = "content_hash")
    var hash: String = ""
}
