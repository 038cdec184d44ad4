package com.mivano.databox.photos.event.album.manualalbum

import com.mivano.databox.filecore.album.AlbumInfoModel

/**
 *
 * @Desc: 相册修改事件
 */
class AlbumModifiedEvent(val album: AlbumInfoModel): AlbumBaseEvent() {


}
