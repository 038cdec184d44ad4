/*
 * Request carrying only the share_id of a share link whose records are queried.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * function：最近删除请求
 *
 */
class ListShareLinkDeleteCopyRecordRequest {
    @JSONField(name = "share_id")
    var shareId: String? = null
}
