/*
 * Request body for checking whether an album with a given local album ID exists for a device ID;
 * both values start null.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumExistRequest : Serializable {

    @JSONField(name = "local_album_id")
    var localAlbumId: String? = null

    @JSONField(name = "device_id")
    var deviceId: String? = null

}
