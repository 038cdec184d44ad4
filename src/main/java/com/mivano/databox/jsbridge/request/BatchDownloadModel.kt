/*
 * Serializable record of one file for batch download. It maps snake_case JSON keys to camelCase
 * properties, and missing keys default to empty strings and a size of 0.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class BatchDownloadModel(
    @JSONField(name = "drive_id")
    var driveId:String="",
    @JSONField(name = "file_id")
    var fileId:String="",
    @JSONField(name = "parent_file_id")
    var parentFileId:String="",
    @JSONField(name = "name")
    var name:String ="",
    @JSONField(name = "size")
    var size:Long=0L,
    @JSONField(name = "category")
    var category:String=""
):Serializable{

}
