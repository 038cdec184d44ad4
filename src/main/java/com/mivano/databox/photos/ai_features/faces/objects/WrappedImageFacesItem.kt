/*
 * Wraps one ImageFacesItem as an image row. The disabled and selected flags sit in the class body,
 * so data-class equality and hashing compare only item.
 */
package com.mivano.databox.photos.ai_features.faces.objects

import com.mivano.databox.photos.idl.model.ImageFacesItem

data class WrappedImageFacesItem(var item: ImageFacesItem) : AbstractFaceItem() {
    override fun getItemType(): Int {
        return TYPE_IMAGE
    }
    var isDisabled: Boolean = false
    var isSelected: Boolean = false
}
