/*
 * Opens the album preview for a tapped grid cell. It asks the adapter for the file ids to preview
 * around the position and loads those remote items on the IO dispatcher. It reorders the items to
 * match the id order, finds the tapped item by file id and hands both to the main module's preview
 * navigation.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.filecore.FileSource
import com.mivano.databox.filecore.album.AlbumItemInterface
import com.mivano.databox.filecore.preview.PreviewObject
import com.mivano.databox.filecore.spm.FileSourcePage
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MonthAlbumActivity.onItemClick(position: Int, `object`: RemoteImageGridObject) {
    // 获取预览文件ID列表
    val fileIds = adapter?.getPreviewFileIds(position)
    
    // 在IO线程中获取预览数据
    val items = withContext(Dispatchers.IO) {
        // A null id list skips the data source and yields an empty list, so the next check
        // returns.
        if (fileIds == null) emptyList() else AlbumDataSourceManager.getRemoteItemsByIds(fileIds)
    }

    // 如果items为空或null，不继续处理
    if (items.isNullOrEmpty()) {
        return
    }

    // 如果fileIds为null，不继续处理
    if (fileIds == null) {
        return
    }

    // 按照fileIds的顺序排列items
    val orderedItems = ArrayList<AlbumItemInterface>()
    for (id in fileIds) {
        // Rebuilds the list in fileIds order and drops ids with no loaded item; for example, ids
        // [a, b, c] with items for c and a give [a, c].
        val matchingItem = items.find { it.fileObject?.fileId == id }
        if (matchingItem != null) {
            orderedItems.add(matchingItem)
        }
    }
    
    // 查找当前点击的项
    val toPreview = orderedItems.find { 
        // Matches the tapped cell by file id; if no item matches, toPreview is null and is still
        // passed on.
        it.fileObject?.fileId == `object`.imageItemWrapObject.fileId 
    }

    // 执行预览操作
    MainModuleApi.instance?.nav2AlbumPreview(
        this,PreviewObject.buildAlbumPreviewObject(
        toPreview,
        orderedItems,
        FileSource.ALBUM_CLOUD,
        FileSourcePage.CLOUD_ALBUM
    )
    )
}
