/*
 * Spacer row that carries no data and reports the padding item type.
 */
package com.mivano.databox.photos.clutter.objects

class PaddingItemObject : AbstractListItemObject() {
    override fun getItemType() = TYPE_PADDING
}
