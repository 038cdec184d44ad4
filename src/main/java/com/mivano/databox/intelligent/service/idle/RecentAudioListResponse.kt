/*
 * Reply model for recent audio, which has no next marker, unlike the full list.
 */
package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

/**
 * 个人/企业最近音频列表
 */

class RecentAudioListResponse : Serializable {

    @JSONField(name = "items")
    var items: List<FileModel>? = null//最近冷备列表（空间文件）
}
