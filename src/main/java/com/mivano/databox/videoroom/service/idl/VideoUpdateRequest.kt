package com.mivano.databox.videoroom.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

// 视频更新接口请求参数
open class VideoUpdateRequest : Serializable {
    //文件id
    @JSONField(name = "file_id")
    var fileId: String? = null

    // 云盘id
    @JSONField(name = "drive_id")
    var driveId: String? = null

    // 视频名称
    @JSONField(name = "name")
    var name: String? = null

    // 视频时长
    @JSONField(name = "duration")
    var duration: String? = null

    // 播放进度
    @JSONField(name = "play_cursor")
    var playCursor: String? = null

    // 视频缩略图
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null

    //文件格式如mp4
    @JSONField(name = "file_extension")
    var fileExtension: String? = null

    //是否隐藏
    @JSONField(name = "hidden")
    var hidden: Boolean? = null
}
