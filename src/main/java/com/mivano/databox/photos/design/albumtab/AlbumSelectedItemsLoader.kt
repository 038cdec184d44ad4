/*
 * Loads the currently selected remote album items. It reads the selected ids from the data source
 * manager and then fetches the items that match those ids.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.photos.data.AlbumDataSourceManager

/**
 * 加载当前已选远端相册项目。
 */
class AlbumSelectedItemsLoader {
    suspend operator fun invoke(): List<AlbumItemInterface>? {
        // 读取当前已选远端项目 ID 列表
        val selected: List<String> = AlbumDataSourceManager.getRemoteSelectedItems()
        // 按 ID 获取远端项目
        return AlbumDataSourceManager.getRemoteItemsByIds(selected)
    }
}
