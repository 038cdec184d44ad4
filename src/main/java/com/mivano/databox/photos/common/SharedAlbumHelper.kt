package com.mivano.databox.photos.common

object SharedAlbumHelper {
    const val ROLE_TYPE_CREATOR = "creator"
    const val MAX_SELECTED_COUNT = 45
    /**
     * 1024³ = 1,073,741,824 bytes, within Int range. Doubling it would overflow Int.
     */
    const val SHARED_ALBUM_FILE_SIZE_LIMIT = 1 * 1024 * 1024 * 1024 // 1G
}
