package com.mivano.databox.photos.clutter.objects

internal class PaddingItemObject : AbstractListItemObject() {
    override fun getItemType() = TYPE_PADDING
}
