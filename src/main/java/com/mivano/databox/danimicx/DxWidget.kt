/*
 * Holds a widget's code, template data and template JSON, mapped from fastjson keys, and turns
 * that JSON into a DinamicX template item.
 */
package com.mivano.databox.danimicx

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import com.taobao.android.dinamicx.template.download.DXTemplateItem

data class DxWidget(
    @JSONField(name = "code") val code: String = "",
    @JSONField(name = "templateData") var data: JSONObject? = JSONObject(),
    @JSONField(name = "template") var templateJson: JSONObject? = null
) {

    // Built once from the template JSON on first access
    val template: DXTemplateItem by lazy {
        // Later reassignments of templateJson do not change the item once it has been built.
        DXTemplateItem().apply {
            name = templateJson?.getString("name") ?: ""
            // A missing or non-numeric version becomes 0; for example "12" gives 12L, while "1.2"
            // gives 0L.
            version = templateJson?.getString("version")?.toLongOrNull() ?: 0L
            templateUrl = templateJson?.getString("url") ?: ""
        }
    }
}
