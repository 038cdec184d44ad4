/*
 * Body for listing a file's highlights: only fileId is required, while driveId and the chapter
 * start and end numbers default to null so callers can leave them out.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField

data class HighlightListRequest(
    @JSONField(name = "drive_id")
    val driveId: String? = null,
    @JSONField(name = "file_id")
    val fileId: String,
    @JSONField(name = "chapter_number_start")
    val startChapterIndex: Int? = null,
    @JSONField(name = "chapter_number_end")
    val endChapterIndex: Int? = null
)
