/*
 * Mutable, serializable request body for searching image address groups; fastjson writes each
 * field under its snake_case name, and construction fills in thumbnail and address-level defaults.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.common.config.AvifOrangeHelper
import java.io.Serializable

class SearchImageAddressGroupsRequest : Serializable {
    @JSONField(name = "tl_geo_point")
    var tlGeoPoint: String? = null

    @JSONField(name = "br_geo_point")
    var brGeoPoint: String? = null

    @JSONField(name = "address_names")
    var addressNames: List<String>? = null

    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "image_thumbnail_process")
    var imageThumbnailProcess: String? = null

    @JSONField(name = "video_thumbnail_process")
    var videoThumbnailProcess: String? = null

    @JSONField(name = "address_level")
    var addressLevel: String? = null

    /**
     * This block runs after the null initializers above, so a new instance starts with these
     * values, and callers may overwrite them later.
     */
    init {
        // Picked once, per instance, from the helper's flag; both strings differ only in output
        // format, AVIF or WebP.
        this.imageThumbnailProcess = if (AvifOrangeHelper.isImageFormatAvifEnable()) {
            "image/resize,m_lfit,w_256,limit_0/format,avif"
        } else {
            "image/resize,m_lfit,w_256,limit_0/format,webp"
        }
        this.addressLevel = "city"
    }
}
