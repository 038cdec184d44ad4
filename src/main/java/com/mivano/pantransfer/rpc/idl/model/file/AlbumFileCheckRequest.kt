/*
 * Request listing file content hashes for one drive to ask which of them already exist.
 */
package com.mivano.pantransfer.rpc.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 秒传检查请求
 */
class AlbumFileCheckRequest : Serializable {
    @JSONField(name = "file_content_hash_list")
    var hashList: List<String>? = null

    @JSONField(name = "drive_id")
    var driveId: String = ""

    /**
     * Sent as file_content_hash_name, defaulting to sha1.
     */
    @JSONField(name = "file_content_hash_name")
    var hashType = "sha1"
}
