/*
 * Serializable bean whose every property is mutable, nullable and starts as null, so readers must
 * null-check each field.
 */
package com.mivano.databox.filepages.service.idl

import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class IntelligentItem : Serializable {
    var filters: List<Filter>? = null

    var icon: String? = null
    //智能相簿编号，系统唯一
    var key: String? = null
    //智能相簿名称
    var label: String? = null
    //搜索语义
    var name: String? = null
    var route: String? = null

    /**
     * A boxed Int, so an unset sort reads as null rather than 0.
     */
    var sort: Int? = null
    var tops: List<FileModel>? = null
}
