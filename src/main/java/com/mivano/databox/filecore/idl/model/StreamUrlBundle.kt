package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * @description:下载播放URL包装类
 */
class StreamUrlBundle {

    /**
     * heic下载URL
     */
    @JSONField(name = "heic")
    var heicDownloadUrl: String? = null

    /**
     * mov下载URL
     */
    @JSONField(name = "mov")
    var movDownloadUrl: String? = null

    /**
     * jpeg下载URL
     */
    @JSONField(name = "jpeg")
    var jpegDownloadUrl: String? = null
}
