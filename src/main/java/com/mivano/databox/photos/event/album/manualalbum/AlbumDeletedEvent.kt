package com.mivano.databox.photos.event.album.manualalbum

/**
 *
 * @Desc: 相册已删除事件
 */
class AlbumDeletedEvent(val albumId: String): AlbumBaseEvent() {



}
