/*
 * Request for listing the photos of one album. It inherits limit, marker and ordering from
 * AlbumListRequest and adds the album ID plus string options for the returned fields, the filter
 * and thumbnail processing.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField

class AlbumListPhotoRequest : AlbumListRequest() {
    /**
     * [必选] 相册的文件ID
     */
    @JSONField(name = "album_id")
    var albumId: String? = null

    @JSONField(name = "fields")
    var fields: String? = null

    @JSONField(name = "filter")
    var filter: String? = null

    @JSONField(name = "image_thumbnail_process")
    var imageThumbnailProcess: String? = null

    @JSONField(name = "video_thumbnail_process")
    var videoThumbnailProcess: String? = null
}
