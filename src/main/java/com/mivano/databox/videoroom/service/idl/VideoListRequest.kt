/*
 * List request that adds the drive ids to search to VideoRequest's shared fields.
 */
package com.mivano.databox.videoroom.service.idl

import com.alibaba.fastjson.annotation.JSONField

class VideoListRequest : VideoRequest() {
    @JSONField(name = "drive_id_list")
    var driveIdList: List<String>? = null
}
