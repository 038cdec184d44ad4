package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 给人物分组重命名操作
 */
class RenamedFaceGroupUpdateEvent(item: ImageFacesItem) : FaceGroupUpdateEvent(item)
