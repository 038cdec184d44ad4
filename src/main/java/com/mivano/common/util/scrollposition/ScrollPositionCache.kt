/*
 * Keeps one mutable scroll position and offset per folder id in memory; null ids are never stored,
 * so lookups and removals with null find nothing.
 */
package com.mivano.common.util.scrollposition

class ScrollPositionCache {

    data class ScrollPositionRecord(
        var position: Int,
        var offset: Int,
    )

    private val mCache = HashMap<String, ScrollPositionRecord>()

    fun addScrollPositionCache(folderId: String?, position: Int, offset: Int) {
        folderId ?: return
        /**
         * An existing record is updated in place, so records returned earlier by getScrollRecord
         * also see the new values.
         */
        val record = mCache[folderId]?.also {
            it.position = position
            it.offset = offset
        }
        val finalRecord = record ?: ScrollPositionRecord(position, offset)
        mCache[folderId] = finalRecord
    }

    fun getScrollRecord(foldId: String?): ScrollPositionRecord? {
        return mCache[foldId]
    }

    fun removeScrollCache(foldId: String?) = mCache.remove(foldId)

    fun clear() {
        mCache.clear()
    }
}
