/*
 * Fetches remote album items for a list of ids. A null list returns an empty list without querying
 * the manager, and any other result, including null, is passed through unchanged.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager

/**
 * 根据文件 ID 列表加载远端相册项目。
 */
class RemoteAlbumAllItemsLoader(
    private val fileIds: List<String>?
) {
    suspend operator fun invoke(): List<AlbumItemInterface>? {
        // 若ID列表为空则返回空集合
        val ids = fileIds ?: return emptyList()
        // 通过远端数据管理器获取对应ID的远端相册项目
        return AlbumDataSourceManager.getRemoteItemsByIds(ids)
    }
}
