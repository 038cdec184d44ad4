/*
 * Request body for searching images grouped by address. fastjson writes each property under the
 * snake_case key in its @JSONField, so renaming a Kotlin property leaves the JSON name unchanged.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * New instances already carry a thumbnail resize rule and the address level "city", and keep them
 * unless a caller overwrites them.
 */
class SearchImageAddressGroupsRequest : Serializable {
    /**
     * 地理对象名称列表
     */
    @JSONField(name = "address_names")
    var addressNames: List<String>? = null
    /**
     * 右下角经纬度，与tl_geo_point组成一个区域，搜索出区域内的文件
     */
    @JSONField(name = "br_geo_point")
    var brGeoPoint: String? = null
    /**
     * Drive whose images are searched, sent as drive_id.
     */
    @JSONField(name = "drive_id")
    var driveId: String? = null
    /**
     * 左上角经纬度，与br_geo_point组成一个区域，搜索出区域内的文件
     */
    @JSONField(name = "tl_geo_point")
    var tlGeoPoint: String? = null
    /**
     * 视频缩略图的处理方式
     */
    @JSONField(name = "video_thumbnail_process")
    var videoThumbnailProcess: String? = null
    /**
     * 图片缩略图的处理方式
     */
    @JSONField(name = "image_thumbnail_process")
    var imageThumbnailProcess: String? = "image/resize,m_lfit,w_256,limit_0/format,jpg"
    /**
     * 地址级别
     */
    @JSONField(name = "address_level")
    var addressLevel: String? = "city"
}
