/*
 * Builds the body of a progress-update request, with fastjson mapping each property to a
 * snake_case JSON key. In create, Gson first turns the BookProgress into a string, so the progress
 * is sent as quoted text inside the outer JSON and not as a nested object.
 */
package com.mivano.databox.ebook.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.ebook.idl.model.BookProgress
import com.google.gson.Gson

/**
 * bookName is the only var, so it can be set after construction. bookName and summary default to
 * null.
 */
data class UpdateProgressRequest(
    @JSONField(name = "drive_id") val driveId: String,
    @JSONField(name = "file_id") val fileId: String,
    @JSONField(name = "book_progress") val bookProgress: String,
    @JSONField(name = "book_progress_percentage") val bookProgressPercentage: Int,
    @JSONField(name = "book_name") var bookName: String? = null,
    @JSONField(name = "summary") val summary: String? = null,
) {
    /**
     * Passing BookProgress::class.java makes Gson serialize by that declared type even for a
     * subclass instance. progress is copied to bookProgressPercentage unchecked.
     */
    companion object {
        /** 将 BookProgress 序列化为 JSON 字符串后构造请求 */
        fun create(
            driveId: String,
            fileId: String,
            bookProgress: BookProgress,
            progress: Int,
            bookName: String? = null,
            summary: String? = null,
        ): UpdateProgressRequest = UpdateProgressRequest(
            driveId = driveId,
            fileId = fileId,
            bookProgress = Gson().toJson(bookProgress, BookProgress::class.java),
            bookProgressPercentage = progress,
            bookName = bookName,
            summary = summary,
        )
    }
}
