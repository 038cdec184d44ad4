/*
 * Search request holder: fastjson maps its four nullable properties to the JSON keys input, limit,
 * marker and type, and Java serialization can copy it.
 */
package com.mivano.databox.exchanger.moduleinterface.notesearch

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class NoteSearchRequest: Serializable {
    /**
     * 用户输入
     */
    @JSONField(name = "input")
    var input: String? = null;

    /**
     * 每页限制
     */
    @JSONField(name = "limit")
    var limit: Int? = null;

    /**
     * 分页标识
     */
    @JSONField(name = "marker")
    var marker: String? = null;

    /**
     * 类型
     */
    @JSONField(name = "type")
    var type: String? = null;

}
