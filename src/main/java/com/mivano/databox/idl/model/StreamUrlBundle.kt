/*
 * Holds two download links for one item, which fastjson reads from the JSON keys mov and heic.
 * Either link may be null.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField

class StreamUrlBundle {
    /**
     * mov格式的下载链接
     */
    @JSONField(name = "mov") var movDownloadUrl: String? = null

    /**
     * heic格式的下载链接
     */
    @JSONField(name = "heic") var heicDownloadUrl: String? = null
}
