/*
 * Distinguishes personal albums from shared ones.
 */
package com.mivano.databox.filecore.album

enum class AlbumType {
    /**
     * 私人相册
     */
    PERSONAL_ALBUM,

    /**
     * 共享相册
     */
    SHARED_ALBUM
}
