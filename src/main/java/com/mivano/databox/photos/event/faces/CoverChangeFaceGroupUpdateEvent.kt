package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 更换封面人物分组操作
 */
class CoverChangeFaceGroupUpdateEvent(item: ImageFacesItem) : FaceGroupUpdateEvent(item)
