/*
 * Response with a drive id and the content hashes reported as already existing; hashList may be
 * null.
 */
package com.mivano.pantransfer.rpc.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 秒传检查回复
 */
class AlbumFileCheckResponse : Serializable {
    @JSONField(name = "file_content_hash_exist_list")
    var hashList: List<String>? = null

    @JSONField(name = "drive_id")
    var driveId: String = ""
}
