package com.mivano.databox.photos.event.faces

import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 合并人物分组操作
 */
class MergedFaceGroupOperationEvent(toGroup: ImageFacesItem) : FaceGroupOperationEvent(toGroup)
