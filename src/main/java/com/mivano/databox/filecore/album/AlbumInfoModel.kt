/*
 * Holds one album's metadata as parsed by fastjson, with each annotated property bound to a
 * snake_case JSON key. The cover nests a Cover of FileModel entries.
 */
package com.mivano.databox.filecore.album

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

open class AlbumInfoModel : Serializable {
    @JSONField(name = "album_id")
    var albumId: String? = null

    @JSONField(name = "cover")
    var cover: Cover<FileModel>? = null

    @JSONField(name = "created_at")
    var createdAt: Long? = null

    @JSONField(name = "description")
    var description: String? = null

    /**
     * Counts stay null, not zero, when the response omits them.
     */
    @JSONField(name = "file_count")
    var fileCount: Int? = null

    @JSONField(name = "image_count")
    var imageCount: Int? = null

    // 是否是共享相册
    var isSharedAlbum: Boolean = false

    /**
     * Unlike isSharedAlbum, this is nullable and read from is_sharing, so null means the key was
     * absent.
     */
    @JSONField(name = "is_sharing")
    var isSharing: Boolean? = null

    @JSONField(name = "name")
    var name: String? = null

    @JSONField(name = "owner")
    var owner: String? = null

    @JSONField(name = "updated_at")
    var updatedAt: Long? = null

    @JSONField(name = "video_count")
    var videoCount: Int? = null
}
