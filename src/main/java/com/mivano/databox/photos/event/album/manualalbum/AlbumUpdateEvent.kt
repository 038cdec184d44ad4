package com.mivano.databox.photos.event.album.manualalbum

import com.mivano.databox.filecore.album.AlbumInfoModel

/**
 *
 * @Desc: 相册数据变化事件
 */
class AlbumUpdateEvent(val album: AlbumInfoModel) {
}
