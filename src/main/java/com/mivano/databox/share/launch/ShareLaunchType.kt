/*
 * Enumerates launch kinds, each with a fixed flag; only ALBUM_ENTITY sets it false.
 */
package com.mivano.databox.share.launch

enum class ShareLaunchType(val supportPrivacy: Boolean) {
    FILE(true),
    ALBUM_ENTITY(false),
    ALBUM_PHOTO_COLLECTION(true)
}
