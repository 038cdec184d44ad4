/*
 * Carries one share link's data for fastjson, which maps each snake_case key named in @JSONField
 * to a property; times and expiration stay as raw strings, and the files come as FileModel items.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class ShareLinkRecentCopyModel : Serializable {
    @JSONField(name = "gmt_created")
    var createAt: String? = null

    @JSONField(name = "creator_name")
    var creatorName: String? = null

    /**
     * Non-null with default 0, so an absent ex_status key leaves 0, not null.
     */
    @JSONField(name = "ex_status")
    var exStatus: Int = 0

    @JSONField(name = "expiration")
    var expiration: String? = null

    @JSONField(name = "file_count")
    var fileCount: Int? = null

    @JSONField(name = "file_list")
    var fileList: List<FileModel>? = null

    @JSONField(name = "gmt_modified")
    var modifiedAt: String? = null

    @JSONField(name = "share_id")
    var shareId: String? = null

    @JSONField(name = "share_msg")
    var shareMsg: String? = null

    @JSONField(name = "share_name")
    var shareName: String? = null

    @JSONField(name = "share_url")
    var shareUrl: String? = null

    @JSONField(name = "is_public")
    var isPublic: Boolean? = false
}
