/*
 * One file entry in a share receive listing, mapped by fastjson from snake_case keys.
 */
package com.mivano.databox.filecore.idl.model.share

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ShareReceiveFile : Serializable {
    @JSONField(name = "category")
    var category: String? = null
    @JSONField(name = "file_extension")
    var fileExtension: String? = null
    @JSONField(name = "file_id")
    var fileId: String? = null
    @JSONField(name = "file_name")
    var fileName: String? = null
    /**
     * A boxed Long, so a missing size stays null rather than becoming zero.
     */
    @JSONField(name = "size")
    var size: Long? = null
    @JSONField(name = "thumbnail")
    var thumbnail: String? = null
    @JSONField(name = "type")
    var type: String? = null
}
