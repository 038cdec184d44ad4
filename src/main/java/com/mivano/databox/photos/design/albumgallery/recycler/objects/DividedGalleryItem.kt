/*
 * An album list entry that reports item type 2 and holds four nullable cover URLs, each null until
 * it is set after construction.
 */
package com.mivano.databox.photos.design.albumgallery.recycler.objects

import com.mivano.databox.photos.design.recycler.objects.AlbumItem

class DividedGalleryItem : AlbumItem() {
    var coverUrl1: String? = null
    var coverUrl2: String? = null
    var coverUrl3: String? = null
    var coverUrl4: String? = null

    override fun getItemType(): Int {
        return 2
    }
}
