package com.mivano.common.constants

import android.net.Uri
import com.mivano.pantransfer.model.BackupSource

/**
 * Uris of the app's own pages, as the navigator routes them.
 */
object PageUriConst {
    /** The file backup settings, opened with WeChat as the source. */
    val wechatBackupUri: Uri
        get() = Uri.Builder().scheme("smartdrive")
            .authority("setting")
            .appendPath("openfilebackup")
            .appendQueryParameter("src", BackupSource.WeChat.sourceName)
            .build()
}
