/*
 * Keeps one folder's id, a name that defaults to the id, item counts, a cover path and an update
 * value.
 */
package com.mivano.databox.photos.data.local

/**
 * 相册文件夹数据模型
 */
data class MediaFolder @JvmOverloads constructor(
    val folderId: String,
    val folder: String = folderId,
    var count: Int = 0,
    var videoCount: Int = 0,
    var coverPath: String? = null,
    var updateAt: Long = 0L
) {
    /**
     * Computed on every read, so counts of 3 and 2 give 5, and later changes to either count show
     * up.
     */
    val totalCount: Int get() = count + videoCount
}
