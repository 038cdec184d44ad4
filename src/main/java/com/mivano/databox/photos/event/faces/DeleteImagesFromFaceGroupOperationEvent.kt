package com.mivano.databox.photos.event.faces

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.idl.model.ImageFacesItem

/**
 * 删除指定分组下照片操作
 */
class DeleteImagesFromFaceGroupOperationEvent(item: ImageFacesItem, val isWholeFaceGroup:Boolean, val deletedFileObjects:List<FileObject>) : FaceGroupOperationEvent(item)
