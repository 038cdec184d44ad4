/*
 * An album list entry that reports item type 3, with an isCreateSharedAlbum flag that defaults to
 * false.
 */
package com.mivano.databox.photos.design.albumgallery.recycler.objects

import com.mivano.databox.photos.design.recycler.objects.AlbumItem

class CreateAlbumGalleryItem(val isCreateSharedAlbum: Boolean = false) : AlbumItem() {
    override fun getItemType(): Int {
        return 3
    }
}
