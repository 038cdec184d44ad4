/*
 * Describes APK files with a fixed FileTypeEnum and icon, while each verify overload calls its own
 * MimeUtil check.
 */
package com.mivano.common.fileobject.filetype

import com.mivano.common.R
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.util.MimeUtil

class ApkFileType : FileType {

    override fun getFileType(): FileTypeEnum = FileTypeEnum.APK

    override fun getFileIconResId(): Int = R.drawable.file_icon_system_apk

    /**
     * Unlike the other types, this calls the one-argument MimeUtil.isApkFile rather than
     * forwarding an empty mime type.
     */
    override fun verify(extension: String?): Boolean = MimeUtil.isApkFile(extension)

    override fun verify(mimeType: String?, extension: String?): Boolean = MimeUtil.isApkFile(mimeType, extension)

}
