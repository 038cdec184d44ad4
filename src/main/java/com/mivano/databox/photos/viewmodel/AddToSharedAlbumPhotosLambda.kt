/*
 * Wraps the view model's split of the given photos into remote and local lists as a suspendable
 * call, returning that pair unchanged.
 */
package com.mivano.databox.photos.viewmodel

import com.mivano.databox.filecore.album.AlbumItemInterface

class AddToSharedAlbumPhotosLambda(
    private val viewModel: AlbumListViewModel,
    private val photoList: List<AlbumItemInterface>
): suspend () -> Pair<List<AlbumItemInterface>, List<AlbumItemInterface>>{
    override suspend fun invoke(): Pair<List<AlbumItemInterface>, List<AlbumItemInterface>> {
        return viewModel.getLocalAndRemotePhoto(photoList)
    }
}
