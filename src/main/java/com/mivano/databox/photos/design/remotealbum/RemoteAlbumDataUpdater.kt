/*
 * Rebuilds the remote album view objects from models grouped under Long keys, using the given view
 * mode. It writes the list into a shared ObjectRef, so any holder of that reference sees the new
 * list after update.
 */
package com.mivano.databox.photos.design.remotealbum

import com.mivano.databox.photos.common.AlbumDataHelper
import com.mivano.databox.photos.common.AlbumViewMode
import com.mivano.databox.photos.`object`.SimpleRemoteAlbumModel
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.util.AlbumSettings

import kotlin.jvm.internal.Ref

class RemoteAlbumDataUpdater(
    private val viewObjects: Ref.ObjectRef<List<AbstractAlbumItemObject>>,
    private val remoteAlbumItems: Map<Long, List<SimpleRemoteAlbumModel>>,
    private val viewMode: AlbumViewMode
) {
    fun update() {
        // The order direction is read from settings on each call, not at construction.
        viewObjects.element = AlbumDataHelper.getRemoteAlbumData(
            remoteAlbumItems,
            viewMode,
            AlbumSettings.getRemoteAlbumOrderDirection()
        )
    }
}
