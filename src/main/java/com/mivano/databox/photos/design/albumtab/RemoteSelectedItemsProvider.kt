/*
 * Returns the selected remote item ids synchronously, unlike the suspending loaders nearby.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.photos.data.AlbumDataSourceManager

class RemoteSelectedItemsProvider {
    operator fun invoke(): List<String> {
        // 返回当前已选远端项目ID列表
        return AlbumDataSourceManager.getRemoteSelectedItems()
    }
}
