package com.mivano.databox.photos.event.album.manualalbum

/**
 *
 * @Desc: 相册基类事件
 */
open class AlbumBaseEvent {
}
