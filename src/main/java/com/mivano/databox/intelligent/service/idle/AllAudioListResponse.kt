/*
 * Reply model for the full audio list, filled from JSON keys by fastjson.
 */
package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

/**
 * 个人/企业全部音频列表
 */

class AllAudioListResponse : Serializable {

    @JSONField(name = "items")
    var items: List<FileModel>? = null//（空间文件）

    /**
     * A null value here or in items means the key was absent from the JSON.
     */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null//排序标志
}
