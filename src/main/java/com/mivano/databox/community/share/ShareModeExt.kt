/*
 * Extensions on a received share that choose a label and classify it from its own fields; only the
 * empty-name fallback reads a string resource through the app context.
 */
package com.mivano.databox.community.share

import com.mivano.databox.filecore.idl.model.share.ShareReceiveResponse
import com.mivano.databox.library.AppContext
import com.mivano.databox.receive.R

/**
 * 获取分享的有效名称，依次取 displayName、shareName，都为空时使用默认文案
 */
fun ShareReceiveResponse.getVailName(): String {
    val displayNameEmpty = displayName.isNullOrEmpty()
    // Null and empty both count as missing, so a displayName of "" falls through to shareName.
    if (displayNameEmpty) {
        val shareNameEmpty = shareName.isNullOrEmpty()
        return if (shareNameEmpty) {
            AppContext.get().getString(R.string.share_info_file_name_empty);
        } else {
            shareName ?: ""
        }
    } else {
        return displayName ?: ""
    }
}

/**
 * 是否是公开分享
 */
fun ShareReceiveResponse.isPublic(): Boolean {
    // A null and an empty password both mean public.
    return sharePwd.isNullOrEmpty()
}

/**
 * 分享内容是否是相册、合辑
 */
fun ShareReceiveResponse.isAlbumOrCollection(): Boolean {
    // The flag is nullable, so only an explicit true counts.
    return album != null || isPhotoCollection == true
}
