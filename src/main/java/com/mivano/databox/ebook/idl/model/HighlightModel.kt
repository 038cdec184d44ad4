/*
 * Describes one saved highlight or note and where it sits in a book, with each property bound to a
 * JSON key through fastjson's JSONField name.
 */
package com.mivano.databox.ebook.idl.model

import com.alibaba.fastjson.annotation.JSONField

/**
 * Only id, locator and chapterNumber are declared non-null; quote, comment, chapter title,
 * percentage, path and version may each be null.
 */
data class HighlightModel(
    @JSONField(name = "underline_id") // Id
    val id: String,
    // 定位信息
    @JSONField(name = "underline_locator")
    val locator: LocatorModel,
    // 高亮选中文本
    @JSONField(name = "quote")
    val quote: String?,
    // 笔记
    @JSONField(name = "comment")
    val comment: String?,
    // 章节名
    @JSONField(name = "chapter")
    val chapterTitle: String?,
    // 章节编号
    @JSONField(name = "chapter_number")
    val chapterNumber: Int,
    // 章节阅读进度
    @JSONField(name = "chapter_percent")
    val chapterPercentage: Double?,
    @JSONField(name = "path")
    val path: String?,
    @JSONField(name = "version")
    val version: Int?,
)
