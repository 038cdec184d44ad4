/*
 * Turns the remote album items, grouped under Long keys, into the view objects the list displays.
 * It applies the saved remote order direction and writes the result into a shared reference that
 * the caller reads afterwards. Normal mode uses one helper, and every other mode passes the mode
 * to a second helper.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.photos.common.AlbumDataHelper
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.util.AlbumSettings
import kotlin.jvm.internal.Ref

/**
 * 根据 viewMode 转换远端相册数据并写入 viewObjects，随后重置 isTransformingData。
 */
class AlbumViewObjectsUpdater(
    private val viewMode: AlbumViewMode,
    private val viewObjects: Ref.ObjectRef<List<AbstractAlbumItemObject>>,
    private val remoteAlbumItems: Map<Long, List<SimpleRemoteAlbumModel>>,
    private val fragment: PersonalAlbumFragment
) {
    suspend operator fun invoke() {
        if (viewMode == AlbumViewMode.NORMAL) {
            viewObjects.element = AlbumDataHelper.getAlbumNormalData(
                remoteAlbumItems,
                AlbumSettings.getRemoteAlbumOrderDirection()
            )
            // The flag is cleared only after viewObjects has been written, and the same happens in
            // both branches.
            fragment.isTransformingData = false
        } else {
            viewObjects.element = AlbumDataHelper.getRemoteAlbumData(
                remoteAlbumItems,
                viewMode,
                AlbumSettings.getRemoteAlbumOrderDirection()
            )
            fragment.isTransformingData = false
        }
    }
}
