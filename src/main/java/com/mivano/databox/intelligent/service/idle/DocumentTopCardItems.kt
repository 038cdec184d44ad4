/*
 * Holds the card list that sits under the reply's result key.
 */
package com.mivano.databox.intelligent.service.idle

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DocumentTopCardItems : Serializable {

    @JSONField(name = "items")
    var items: List<DocumentTopCard>? = null//顶部卡片列表
}
