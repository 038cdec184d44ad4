/*
 * List row wrapping one ImageFacesItem, reported as the face head item type.
 */
package com.mivano.databox.photos.ai_features.objects

import com.mivano.databox.photos.idl.model.ImageFacesItem

class ListFaceHeadItemObject(val data: ImageFacesItem) : AbstractListItemObject() {
    override fun getItemType(): Int {
        return TYPE_FACE_HEAD
    }
}
