/*
 * Album list header, built as item type 3, that carries an upload filter flag.
 */
package com.mivano.databox.photos.ai_features.faces.objects

import com.mivano.databox.photos.R
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject

class BottomAlbumFilterHeaderObject : AbstractAlbumItemObject(3) {
    companion object {
        val CONTENT_ID = R.string.album_update_filter
    }

    override fun getItemId(): Long {
        // The id comes from the string resource id, so every instance reports the same stable id.
        return CONTENT_ID.hashCode().toLong()
    }

    var filterUpload: Boolean = false
}
