package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 更新人物分组基类
 */
open class FaceGroupUpdateEvent(val item: ImageFacesItem)
