package com.mivano.databox.photos.backup

import android.content.Context
import com.mivano.databox.photos.R

//翻译本地相册的相册名
fun CharSequence?.translateLocalAlbumName(context: Context): CharSequence {
    var text = this ?: ""
    // Matching is exact and case-sensitive. A null input gives an empty string, and other names
    // come back unchanged.
    text = when (text) {
        "Camera" -> {
            context.getString(R.string.album_local_camera)
        }
        "Screenshots" -> {
            context.getString(R.string.album_local_screenshots)
        }
        "Pictures" -> {
            context.getString(R.string.album_local_pictures)
        }
        else -> {
            text
        }
    }
    return text
}
