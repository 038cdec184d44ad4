/*
 * Keeps the latest reading progress per key in memory for the life of the process, stamping each
 * update with the current time.
 */
package com.mivano.databox.ebook.pdf

object PdfManager {

    /**
     * Maps each key to its last update time in milliseconds and the page number; a later update
     * replaces the earlier pair.
     */
    val progressMap: HashMap<String, Pair<Long, Int>> = HashMap()

    /**
     * 更新阅读进度
     *
     * @param key   进度对应的key
     * @param currentPageNumber 当前页码
     * @return 更新的时间戳
     */
    fun updateLocalProgress(key: String, currentPageNumber: Int): Long {
        val currentTime = System.currentTimeMillis()
        progressMap[key] = Pair(currentTime, currentPageNumber)
        return currentTime
    }

    fun getLocalProgress(key: String): Pair<Long, Int>? {
        return progressMap[key]
    }

}
