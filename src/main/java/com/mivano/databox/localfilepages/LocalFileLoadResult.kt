/*
 * Describes what a local file page can be told: loading, load failure, leaving selection mode, or
 * new file data.
 */
package com.mivano.databox.localfilepages

import com.mivano.databox.filecore.idl.model.file.LocalFileModel

/**
 * Sealed, so a when over these results can list every case without an else branch.
 */
sealed interface LocalFileLoadResult {

    /**
     * 退出选择状态
     */
    object QuitSelectStatus : LocalFileLoadResult

    /**
     * 有新的数据过来
     */
    data class LoadDataStatus(
        /**
         * 是否是第一次进入页面进行加载
         */
        val isFirstLoad: Boolean, val result: List<LocalFileModel>
    ) : LocalFileLoadResult

    /**
     * 数据加载中
     */
    object LoadingStatus : LocalFileLoadResult

    /**
     * 数据加载失败
     */
    object LoadErrorStatus : LocalFileLoadResult
}
