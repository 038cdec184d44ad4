/*
 * Holds the integer version returned for a highlight; the class is open, so other types may extend
 * it.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

open class HighlightResponse(
    @JSONField(name = "version")
    val version: Int,
)
