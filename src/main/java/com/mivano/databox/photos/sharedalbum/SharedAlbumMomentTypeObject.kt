/*
 * Groups the image grid items of one shared-album moment and keeps their selection and creator in
 * step with the group.
 */
package com.mivano.databox.photos.sharedalbum

import com.mivano.databox.photos.idl.model.album.CreatorVO
import com.mivano.databox.photos.recyclerview.model.AbstractAlbumItemObject
import com.mivano.databox.photos.recyclerview.model.AlbumImageGridObject

class SharedAlbumMomentTypeObject() : AbstractAlbumItemObject(4) {

  var momentId: String = ""
  var imageObjects: List<AlbumImageGridObject> = emptyList()
  var createAt = 0L
  var creatorInfo: CreatorVO? = null

  override fun getItemId(): Long {
    // The forEach returns on its first element, so the id is the hash of the first image's wrapped
    // item, or 0 when the list is empty.
    if (!imageObjects.isNullOrEmpty()) {
      imageObjects.forEach {
        return it.imageItemWrapObject.hashCode().toLong()
      }
    }
    return 0L
  }

  override fun setSelected(selected: Boolean) {
    isSelected = selected
    imageObjects.forEach {
      it.setSelected(selected)
    }
  }

  fun setImageObjects(imageObjects: List<AlbumImageGridObject>, creatorInfo: CreatorVO? = null) {
    // A null creatorInfo keeps each image's existing creator, and this object's own creatorInfo
    // field is not set here.
    if (creatorInfo != null) {
      imageObjects.forEach {
        it.creatorInfo = creatorInfo
      }
    }
    this.imageObjects = imageObjects
  }

}
