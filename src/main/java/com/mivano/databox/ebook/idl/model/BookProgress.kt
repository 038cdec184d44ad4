/*
 * Holds one snapshot of reading progress, serialized by fastjson under fixed JSON keys. It is
 * built either from a ReadBookProgress or from page counts alone. Both builders stamp the current
 * user id from AccountModuleApi, never set bookName or summary, and keep progress at no less than
 * 1.
 */
package com.mivano.databox.ebook.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import io.legado.app.model.ReadBookProgress
import kotlin.math.max

data class BookProgress(
    // 最近一次修改的时间
    @JSONField(name = "updateTime")
    val updateTime: String? = null,
    @JSONField(name = "chapterNumber")
    val chapterNumber: Int? = null,
    @JSONField(name = "chapterPercent")
    val chapterPercent: Float? = null,
    @JSONField(name = "currentPageNumber")
    val currentPageNumber: Int? = null,
    @JSONField(name = "totalPageNumber")
    val totalPageNumber: Int? = null,
    @JSONField(name = "progress")
    val progress: Int? = null,

    @JSONField(name = "uid")
    val uid: String? = null,
    // 书名（可选）
    @JSONField(name = "bookName")
    var bookName: String? = null,

    // 摘要（可选）
    @JSONField(name = "summary")
    var summary: String? = null,

){
    companion object {
        /**
         * Copies the chapter and page fields straight across. Progress is raised to 1 when
         * bookProgress is 0 or negative, so 0 becomes 1 and 37 stays 37.
         */
        fun build(updateTime: String?, readBookProgress: ReadBookProgress): BookProgress {
            return BookProgress(
                updateTime = updateTime,
                chapterNumber = readBookProgress.chapterNumber,
                chapterPercent = readBookProgress.chapterPercent,
                currentPageNumber = readBookProgress.currentPageNumber,
                totalPageNumber = readBookProgress.totalPageNumber,
                progress = max(1, readBookProgress.bookProgress),
                uid = AccountModuleApi.instance.getUserId()
            )
        }

        /**
         * Page-only progress with the chapter fields zeroed. The percentage is derived in float
         * and then truncated: page 30 of 120 gives 25, page 1 of 3 gives 33, and page 0 gives 1.
         */
        fun build(updateTime: String, currentPageNumber: Int, totalPage: Int): BookProgress {
            return BookProgress(
                updateTime = updateTime,
                chapterNumber = 0,
                chapterPercent = 0f,
                currentPageNumber = currentPageNumber,
                totalPageNumber = totalPage,
                progress = max(1, (currentPageNumber * 1.0f / totalPage * 100).toInt()),
                uid = AccountModuleApi.instance.getUserId()
            )
        }
    }
}
