/*
 * Request body that updates one video named by drive and file id. It can carry the duration,
 * extension, hidden flag, name, play cursor and thumbnail.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every field starts as null. duration and playCursor are strings here, while VideoRequest uses an
 * integer duration. The class is open, so subclasses can add fields.
 */
open class VideoUpdateRequest : Serializable {
    /**
     * 目标文件的driveId
     */
    @JSONField(name = "drive_id")
    var driveId: String? = null

    /**
     * 视频时长
     */
    @JSONField(name = "duration")
    var duration: String? = null

    /**
     * 文件后缀
     */
    @JSONField(name = "file_extension")
    var fileExtension: String? = null

    /**
     * 文件ID
     */
    @JSONField(name = "file_id")
    var fileId: String? = null

    /**
     * 隐藏文件状态
     */
    @JSONField(name = "hidden")
    var hidden: Boolean? = null

    /**
     * 文件名称
     */
    @JSONField(name = "name")
    var name: String? = null

    /**
     * 播放进度
     */
    @JSONField(name = "play_cursor")
    var playCursor: String? = null

    /**
     * 视频封面
     */
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null
}
