package com.mivano.databox.photos.event.album.manualalbum

/**
 *
 * @Desc: 新建相册事件
 */
class AlbumCreateEvent: AlbumBaseEvent() {

}
