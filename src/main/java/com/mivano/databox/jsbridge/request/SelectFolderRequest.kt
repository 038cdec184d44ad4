/*
 * Holds a parsed JSON request naming a drive, a folder and a title; any key left out stays null.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class SelectFolderRequest {
    @JSONField(name = "driveId")
    var driveId: String? = null

    @JSONField(name = "folderId")
    var folderId: String? = null

    @JSONField(name = "title")
    var title: String? = null
}
