package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 人物分组相关操作基类
 */
open class FaceGroupOperationEvent(val item: ImageFacesItem)
