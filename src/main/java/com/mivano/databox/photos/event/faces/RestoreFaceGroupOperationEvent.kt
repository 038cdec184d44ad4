package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 还原人物分组操作
 */
class RestoreFaceGroupOperationEvent(item: ImageFacesItem) : FaceGroupOperationEvent(item)
