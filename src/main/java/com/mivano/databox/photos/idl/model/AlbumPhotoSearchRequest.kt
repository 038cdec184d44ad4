/*
 * Adds an album id, sent as album_id, to the album search fields.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField

class AlbumPhotoSearchRequest : AlbumSearchRequest() {
    @JSONField(name = "album_id")
    var albumId: String? = null
}
