package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 传输中列表请求
 */
class FileTransferRequest : Serializable {
    /** 游标 */
    @JSONField(name = "marker")
    var marker: String = ""

    /** 每次查询文件数 */
    @JSONField(name = "limit")
    var limit = 100
}
