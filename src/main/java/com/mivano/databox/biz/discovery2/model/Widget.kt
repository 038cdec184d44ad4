/*
 * Holds one widget record that fastjson fills from JSON keys, with templateData mapped to data,
 * and lazily turns its template object into a DinamicX template item.
 */
package com.mivano.databox.biz.discovery2.model

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.taobao.android.dinamicx.template.download.DXTemplateItem

data class Widget(
    @JSONField(name = "id")
    val id: String,
    @JSONField(name = "code")
    val code: String = "",
    @JSONField(name = "appCode")
    val appCode: String = "",
    @JSONField(name = "templateData")
    var data: JSONObject? = JSONObject(),
    @JSONField(name = "template")
    var templateJson: JSONObject? = null,
    @JSONField(name = "updateAt")
    var updateAt: Long,
    @JSONField(name = "score")
    var score: Long = 0
) {

    /**
     * Built once on first access, so later reassigning templateJson does not change the item.
     */
    val templateItem: DXTemplateItem by lazy {
        DXTemplateItem().apply {
            name = templateJson?.getString("name").orEmpty()
            // A missing or non-numeric version gives 0, so "12" becomes 12 but "1.2" becomes 0.
            version = templateJson?.getString("version")?.toLongOrNull() ?: 0
            templateUrl = templateJson?.getString("url").orEmpty()
        }
    }
}
