/*
 * Pairs an album with a list of backup devices, and both stay null until set.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class BackupDeviceResponse : Serializable {
    @JSONField(name = "album")
    var album: AlbumModel? = null
    @JSONField(name = "items")
    var items: List<BackupDeviceModel>? = null
}
