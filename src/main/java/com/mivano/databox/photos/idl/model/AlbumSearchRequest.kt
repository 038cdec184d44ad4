/*
 * Adds a query string to the album list fields and stays open so AlbumPhotoSearchRequest can
 * extend it.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField

open class AlbumSearchRequest : AlbumListRequest() {
    @JSONField(name = "query")
    var query: String? = null
}
