/*
 * Turns a tapped album item into a move dialog through the given module API, shown over the
 * fragment's activity.
 */
package com.mivano.databox

import com.mivano.databox.photos.add.AddToPersonalAlbumFragment
import com.mivano.databox.photos.`object`.AlbumListItem

class AddToAlbumItemClickHandler(
    private val fragment: AddToPersonalAlbumFragment,
    private val impl: MainModuleApiImpl
) : (AlbumListItem?) -> Unit by { item ->
    fragment.activity?.let {
        impl.showMoveDialog(it, item)
    }
}
