package com.mivano.databox.photos.event.album.manualalbum

import com.mivano.databox.documentsupport.service.idl.batch.CouponResponse
import com.mivano.databox.filecore.idl.`object`.file.ShareTokenObject
import com.mivano.databox.photos.`object`.AlbumListItem

/**
 *
 * @Desc: 图片加入到相册事件
 */
class AlbumPhotoAddedEvent(val album: AlbumListItem,  val isNewCreate: Boolean, val shareTokenObject: ShareTokenObject?, val asyncTaskId: String?, val couponResponse: CouponResponse?): AlbumBaseEvent() {
}
