/*
 * Paging request for files under a transfer ID.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ShareLinkFileRequest : Serializable {

    /**
     * Null starts from the beginning; a page's next marker continues it.
     */
    @JSONField(name = "marker")
    var marker: String? = null

    @JSONField(name = "transfer_id")
    var transferId: String? = null

    /**
     * Non-null Int, so 100 is sent when unset.
     */
    @JSONField(name = "limit")
    var limit = 100
}
