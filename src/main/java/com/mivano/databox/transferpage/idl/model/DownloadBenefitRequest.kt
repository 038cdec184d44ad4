/*
 * Carries one benefit string, sent under the JSON key "benefit"; it defaults to empty.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 我的权益-下载
 */
class DownloadBenefitRequest : Serializable {
    @JSONField(name = "benefit")
    var benefit: String = ""
}
