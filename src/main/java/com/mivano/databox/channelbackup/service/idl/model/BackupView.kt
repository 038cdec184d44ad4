/*
 * Pairs a drive id with a view name; the companion constants give the accepted view strings album,
 * file and pc_file_sync.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class BackupView(@JSONField(name = "driveId") var driveId: String? = null,
                      @JSONField(name = "view") var view: String? = null) : Serializable {

    companion object {
        const val VIEW_ALBUM = "album"
        const val VIEW_FILE = "file"
        const val VIEW_PC_SYNC_SPACE = "pc_file_sync"
    }
}
