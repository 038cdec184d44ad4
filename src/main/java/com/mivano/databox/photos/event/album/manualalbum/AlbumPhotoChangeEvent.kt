package com.mivano.databox.photos.event.album.manualalbum

import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.filecore.idl.model.FileModel
import com.mivano.databox.photos.`object`.AlbumListItem

/**
 *
 * @Desc: 相册图片变化事件
 */
class AlbumPhotoChangeEvent(val albumId: String, val photoList: List<FileModel>?, val shareToAlbum: AlbumListItem? = null, val couponResponse: CouponResponse? = null): AlbumBaseEvent() {

}
