/*
 * A standard album row that reports TYPE_ITEM. All its display fields are mutable and stay null or
 * false until the caller sets them.
 */
package com.mivano.databox.photos.design.recycler.objects

open class AlbumItem : AbstractAlbumItem() {
    override fun getItemType(): Int {
        return TYPE_ITEM
    }

    var title: String? = null
    var subTitle: String? = null
    var counter: Int? = null
    var showRedDot: Boolean = false
    /**
     * Untyped, so whoever reads it must cast it to the expected type.
     */
    var payload: Any? = null
    var coverUrl: String? = null
    var coverUniqueIdentifier: String? = null
    var isPunished: Boolean = false
    var exposure: Exposure? = null
}
