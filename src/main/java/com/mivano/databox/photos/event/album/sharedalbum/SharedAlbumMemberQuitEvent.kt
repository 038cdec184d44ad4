package com.mivano.databox.photos.event.album.sharedalbum

/**
 * 主动退出共享相册事件
 */
class  SharedAlbumMemberQuitEvent
