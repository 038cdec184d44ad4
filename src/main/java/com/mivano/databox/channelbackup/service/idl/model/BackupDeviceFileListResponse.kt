/*
 * Holds one page of listed FileModel items, where both the list and its entries may be null;
 * fastjson reads the marker from the snake_case key next_marker.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel

class BackupDeviceFileListResponse {
    /** 文件列表  */
    @JSONField(name = "items")
    var items: List<FileModel?>? = null

    /** 下一页标记  */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
