/*
 * Row with no data, reported as the padding item type.
 */
package com.mivano.databox.photos.ai_features.objects

class PaddingItemObject : AbstractListItemObject() {
    override fun getItemType(): Int {
        return TYPE_PADDING
    }
}
