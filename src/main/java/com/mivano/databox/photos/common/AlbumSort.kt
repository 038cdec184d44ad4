package com.mivano.databox.photos.common

import kotlin.jvm.JvmStatic

enum class AlbumSort(val value: Int) {

    SortCreateAsc(3), // 创建时间正序, 时间从小到大
    SortCreateDesc(4), // 创建时间倒序, 时间从大到小
    SortUpdateAsc(5), // 更新时间正序, 时间从小到大
    SortUpdateDesc(6), // 更新时间倒序, 时间从大到小
    SortCountAsc(7), // 文件数量正序, 数量从小到大
    SortCountDesc(8); // 文件数量倒序, 数量从大到小

    companion object {
        @JvmStatic
        val defaultSort:AlbumSort
            get() = SortCreateDesc
        /**
         * Unknown codes, such as 0 or 9, return defaultSort (SortCreateDesc) instead of throwing,
         * so callers always get a value.
         */
        @JvmStatic fun fromValue(value: Int): AlbumSort {
            return AlbumSort.values().find {
                it.value == value
            }?: defaultSort
        }
    }
}
