/*
 * Small read-only checks on a share link model for naming, access and album type.
 */
package com.mivano.databox.share.helper

import com.mivano.databox.library.AppContext
import com.mivano.databox.share.R
import com.mivano.databox.share.service.idl.model.ShareLinkModel

/**
 * Uses the display name, then the share name, then a localized empty-name string; an empty name
 * counts as missing.
 */
fun ShareLinkModel.getVailName(): String {
    return displayName?.takeIf { !it.isNullOrEmpty() }
        ?: shareName?.takeIf { !it.isNullOrEmpty() }
        ?: AppContext.get().getString(R.string.share_info_file_name_empty)
}

fun ShareLinkModel.isPublic(): Boolean {
    return sharePwd.isNullOrEmpty()
}

fun ShareLinkModel.isAlbum(): Boolean {
    return !albumId.isNullOrEmpty() && isPhotoCollection.not()
}
