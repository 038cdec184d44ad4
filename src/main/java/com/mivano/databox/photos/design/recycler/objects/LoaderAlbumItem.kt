/*
 * A row with no data that reports TYPE_LOADER as its view type.
 */
package com.mivano.databox.photos.design.recycler.objects

class LoaderAlbumItem : AbstractAlbumItem() {
    override fun getItemType(): Int {
        return TYPE_LOADER
    }
}
