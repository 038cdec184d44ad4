/*
 * An album list entry that reports item type 4 and holds no data of its own.
 */
package com.mivano.databox.photos.design.albumgallery.recycler.objects

import com.mivano.databox.photos.design.recycler.objects.AlbumItem

class ViewAllAlbumItem : AlbumItem() {
    override fun getItemType(): Int {
        return 4
    }
}
