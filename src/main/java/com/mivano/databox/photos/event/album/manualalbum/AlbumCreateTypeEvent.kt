package com.mivano.databox.photos.event.album.manualalbum

/**
 *
 * @Desc: 创建相册类型事件
 */
class AlbumCreateTypeEvent(val type: String) {


}
