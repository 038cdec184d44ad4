package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 隐藏人物分组操作
 */
class HidingFaceGroupOperationEvent(item: ImageFacesItem) : FaceGroupOperationEvent(item)
