/*
 * Wraps a share link model and derives display state from it: exception text and icon lookups, a
 * cover file object, and the list of drive files the share covers. Every property except
 * isSelected reads through to shareLinkModel on each access, so a change in the wrapped model
 * shows up at once and coverFileObject is rebuilt on every call. exStatus drives isException and
 * isExceptionIllegal, and these gate the companion's resource lookups. Equality and hashing depend
 * on shareId alone.
 */
package com.mivano.databox.share.model

import com.mivano.databox.filecore.ShareType
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import com.mivano.databox.filecore.idl.`object`.file.AlbumFolderFileObject
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.share.R
import com.mivano.databox.share.helper.isAlbum
import com.mivano.databox.share.helper.isPublic
import com.mivano.databox.share.service.idl.model.ShareLinkModel
import com.mivano.databox.share.service.idl.model.ShareLinkTagModel
import java.io.Serializable

/**
 * shareType defaults to PUBLIC but may be null, and none of the members shown read it.
 */
class ShareModel(val shareLinkModel: ShareLinkModel, val shareType: ShareType? = ShareType.PUBLIC) : Serializable {

    /**
     * Kept only in the wrapper and left out of equals and hashCode, so two models with the same
     * shareId but different selection still compare equal.
     */
    var isSelected: Boolean = false

    companion object {

        const val MAX_DETAIL_FILE_SIZE = 3

        // exStatus -> 异常提示文案
        private val EXCEPTION_TEXT_CONFIGS = mapOf(
            1 to R.string.share_illegal,
            2 to R.string.file_deleted,
            3 to R.string.share_illegal,
            4 to R.string.photo_deleted,
            5 to R.string.share_illegal,
            6 to R.string.album_deleted,
            7 to R.string.share_illegal,
        )

        /**
         * These are exactly the keys that EXCEPTION_TEXT_CONFIGS maps to share_illegal.
         */
        val EXCEPTION_ILLEGAL: Set<Int> = setOf(1, 3, 5, 7)

        fun ShareModel.getExceptionStringRes(): Int? {
            if (!isException) {
                return null
            }
            // A positive exStatus missing from the map, for example 8, falls back to
            // share_unknown_status.
            val res = EXCEPTION_TEXT_CONFIGS[shareLinkModel.exStatus] ?: R.string.share_unknown_status
            return res
        }


        fun ShareModel.getExceptionIconRes(): Int? {
            // Returns null when exStatus is zero or negative.
            if (!isException) {
                return null
            }

            return if (isExceptionIllegal || isException) {
                R.drawable.file_icon_warning
            } else {
                coverFileObject?.iconResId ?: R.drawable.file_icon_system_image
            }
        }


        /**
         * The two lookups above in the ShareModel.getExceptionXxxRes(model) form that callers use.
         */
        @JvmName("exceptionStringResOf")
        fun getExceptionStringRes(model: ShareModel): Int? = model.getExceptionStringRes()

        @JvmName("exceptionIconResOf")
        fun getExceptionIconRes(model: ShareModel): Int? = model.getExceptionIconRes()

        fun ShareModel.getExceptionIllegalStringRes(): Int? {
            // Null unless exStatus is 1, 3, 5 or 7. When a share is both an album and a photo
            // collection, the album text wins.
            if (!isExceptionIllegal) {
                return null
            }
            return if (isAlbum) R.string.share_error_albun_forbidden
            else if (isPhotoCollection) R.string.share_error_collection_forbidden
            else R.string.share_error_forbidden
        }


        /**
         * 优先使用跨drive的driveFileList，否则由driveId和fileIdList组装
         */
        val ShareModel.allDriveFileList: List<SimpleDriveFile>
            get() {
                val driveFileSet = shareLinkModel.driveFileList
                val fileIdList = shareLinkModel.fileIdList
                val driveId = shareLinkModel.driveId
                return when {
                    // A non-empty cross-drive list wins even when driveId and fileIdList are also
                    // set.
                    driveFileSet?.isNotEmpty() == true -> driveFileSet
                    // Each fileId is paired with the single driveId, so driveId "d" with ids [a,
                    // b] gives two entries. A null or empty driveId or id list leads to the empty
                    // list.
                    driveId?.isNotEmpty() == true && fileIdList?.isNotEmpty() == true -> {
                        fileIdList.map { fileId ->
                            SimpleDriveFile(driveId, fileId)
                        }
                    }
                    else -> emptyList()
                }
            }
    }


    val coverFileObject: FileObject?
        get() {
            val coverFileModel = shareLinkModel.firstFile
            var coverFileObject: FileObject? = null

            // For albums firstFile is ignored and the cover comes from the album's cover list. For
            // a non-album share with no firstFile, the result stays null.
            if (isAlbum) {
                val albumId: String = shareLinkModel.albumId
                val cover = FileObject.fromModels(shareLinkModel.album?.cover?.list)
                coverFileObject = AlbumFolderFileObject(albumId, cover)
            } else {
                if (coverFileModel != null) {
                    coverFileObject = FileObject.fromModel(coverFileModel)
                }
            }
            return coverFileObject
        }

    val shareId: String
        get() {
            return shareLinkModel.shareId
        }

    val browseCount: Int
        get() {
            return shareLinkModel.browseCount
        }

    val saveCount: Int
        get() {
            return shareLinkModel.saveCount
        }

    val tags: List<ShareLinkTagModel>?
        get() {
            return shareLinkModel.tags
        }

    val isPhotoCollection: Boolean
        get() {
            return shareLinkModel.isPhotoCollection
        }

    val isNeverExpired: Boolean
        get() {
            // A null or empty expiration string counts as a share that never expires.
            return shareLinkModel.expiration.isNullOrEmpty()
        }

    val isException: Boolean
        get() {
            // Any exStatus of zero or below is treated as a normal share.
            return shareLinkModel.exStatus > 0
        }

    val isExceptionIllegal: Boolean
        get() {
            return EXCEPTION_ILLEGAL.contains(shareLinkModel.exStatus)
        }

    fun isShowAppeal(): Boolean {
        return isExceptionIllegal
    }

    val isAlbum: Boolean
        get() {
            return shareLinkModel.isAlbum()
        }

    val isPublic: Boolean
        get() {
            return shareLinkModel.isPublic()
        }

    fun isEncryption(): Boolean {
        // Encryption is simply the negation of the isPublic helper, with no separate flag.
        return !isPublic
    }


    // 判断公开分享以及正常分享，可以打开订阅的功能
    fun isCanOpenSubscription() = isPublic && !isShowAppeal()


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a plain ShareModel.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ShareModel
        // Equality compares the shareId itself.
        return shareLinkModel.shareId == that.shareLinkModel.shareId
    }

    override fun hashCode(): Int {
        // Hashes the same shareId that equals compares, keeping hashed collections consistent.
        return shareLinkModel.shareId.hashCode()
    }

    val isVisible: Boolean
        get() {
            // Always false, whatever the wrapped model holds.
            return false
        }
}
