/*
 * Matches APK files for the picker, then reports FileTypeEnum.APK with the system APK drawable as
 * its icon.
 */
package com.mivano.databox.filepicker.filetype

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import unnamed.FileTypeUtils

class ApkFileType : FileType {
    /**
     * This extension-only check calls its own FileTypeUtils helper instead of forwarding to the
     * two-argument verify, so the two overloads can disagree.
     */
    override fun verify(extension: String?): Boolean {
        return FileTypeUtils.isApkExtension(extension)
    }

    override fun verify(mimeType: String?, extension: String?): Boolean {
        return FileTypeUtils.isApk(mimeType, extension)
    }

    override fun getFileType(): FileTypeEnum {
        return FileTypeEnum.APK
    }

    override fun getFileIconResId(): Int {
        return R.drawable.file_icon_system_apk
    }
}
