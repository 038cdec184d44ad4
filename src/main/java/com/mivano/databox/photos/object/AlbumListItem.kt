/*
 * Holds one album entry for a list and builds it from three server response shapes. Equality and
 * hashing use only `albumId`. The constructor takes the id, name and description, and each factory
 * fills the mutable display fields (cover, counts, owner, sharing flags) afterwards. The
 * `ShareReceiveResponse` factory reuses the `AlbumInfoModel` factory when it can and otherwise
 * builds a compilation entry.
 */
package com.mivano.databox.photos.`object`

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.album.ShareAlbumInfoResponse
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import java.io.Serializable

data class AlbumListItem @JvmOverloads constructor(
    val albumId: String,
    var albumName: String?,
    var description: String? = null
) : Serializable {

    /**
     * Set only by the `AlbumInfoModel` factory; the shared-album factories leave it null and set
     * only `coverUrl`.
     */
    var coverFile: FileObject? = null

    // 人工设置封面
    var userSpecified: Boolean = false

    var coverUrl: String? = null

    var coverUrls: List<String>? = null

    var coverRes: Int? = null

    var fileCount: Int? = null

    var photoCount: Int? = null
    var videoCount: Int? = null

    var owner: String? = null

    var isSharing = false

    var isSharedAlbum = false

    var roleType = ""

    var showRedDot = false

    override fun equals(other: Any?): Boolean {
        // Two items with different names or counts but the same id are equal, so sets and list
        // diffs treat them as one album.
        return (other as? AlbumListItem)?.albumId == albumId
    }

    override fun hashCode(): Int {
        return albumId.hashCode()
    }

    companion object {
        @JvmStatic
        fun fromAlbumInfoModel(aim: AlbumInfoModel?): AlbumListItem? {
            // Callers must handle a null result when the model or its id is missing.
            if (aim == null || aim.albumId == null) {
                return null
            }

            return AlbumListItem(aim.albumId!!, aim.name, aim.description).also { ali ->
                aim.cover?.list?.firstOrNull()?.also {
                    ali.coverFile = FileObject.fromModel(it)
                    // Prefers the BIG thumbnail URL built from the file object and falls back to
                    // the raw thumbnail field.
                    ali.coverUrl = ali.coverFile?.getThumbnailUrlByType(ThumbnailSizeTypeEnum.BIG) ?: it.thumbnail
                }
                ali.userSpecified = aim.cover?.userSpecified ?: false
                // Missing counts become 0 here, while the shared-album factories copy counts as
                // given.
                ali.photoCount = aim.imageCount ?: 0
                ali.videoCount = aim.videoCount ?: 0
                ali.fileCount = aim.fileCount ?: 0
                ali.isSharing = aim.isSharing ?: false
                ali.owner = aim.owner
                ali.isSharedAlbum = aim.isSharedAlbum
            }
        }

        fun fromAlbumInfoModel(album: ShareAlbumInfoResponse): AlbumListItem {
            return AlbumListItem(album.sharedAlbumId, album.name, album.description).also {
                it.userSpecified = album.cover?.userSpecified ?: false
                it.photoCount = album.imageCount
                it.videoCount = album.videoCount
                it.fileCount = album.fileCount
                it.owner = album.owner
                it.coverUrl = album.cover?.thumbnail
                // Only this factory sets `roleType`; only `fromSharedAlbum` sets `showRedDot`.
                it.roleType = album.roleType
                it.isSharedAlbum = true
            }
        }

        fun fromSharedAlbum(sharedAlbum: SharedAlbum): AlbumListItem {
            return AlbumListItem(
                sharedAlbum.sharedAlbumId,
                sharedAlbum.name,
                sharedAlbum.description,
            ).also {
                it.userSpecified = sharedAlbum.cover?.userSpecified ?: false
                it.photoCount = sharedAlbum.imageCount
                it.videoCount = sharedAlbum.videoCount
                it.fileCount = sharedAlbum.fileCount
                it.owner = sharedAlbum.owner
                it.coverUrl = sharedAlbum.cover?.thumbnail
                it.showRedDot = sharedAlbum.showRedDot
                it.isSharedAlbum = true
            }
        }

        @JvmStatic
        fun fromAlbumInfoModel(srr: ShareReceiveResponse): AlbumListItem {
            // The check `== false` sends a null flag to the compilation path. If the flag is false
            // but `album` yields null, the code also falls through to it.
            if (srr.isPhotoCollection == false) {
                fromAlbumInfoModel(srr.album)?.also { return it }
            }

            return AlbumListItem(
                    srr.albumId.orEmpty(),
                    ContextUtils.getString(R.string.share_album_compilation),
                    ContextUtils.getContext().getString(R.string.share_album_compilation_user, srr.creatorName))
                    .also {
                        it.owner = srr.creatorId
                    }
        }
    }
}
